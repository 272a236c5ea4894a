/*
 * Shows one image whose path comes from the "file" intent extra, loads a banner ad, and on a tap
 * shares that image. The share turns the path into a content URI through FileProvider, adds a
 * store link as text, and opens the system chooser. findCachedView keeps views by id so each
 * lookup runs findViewById at most once while it finds a view.
 */
package evtalio.textphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.textphoto.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.HashMap;

public final class DpImageShare extends AppCompatActivity {
    public String filePath;
    /**
     * Created on first use, so it is null until findCachedView is first called.
     */
    private HashMap<Integer, View> viewCache;

    // Looks views up by id once and keeps them for later calls
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        // Only a non-null cached view is returned; a stored null falls through and is looked up
        // again.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(id, findViewById);
        return findViewById;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dp_image_share);
        AdRequest adRequest = new AdRequest.Builder().build();
        ((AdView) findCachedView(ResourceIds.ViewIds.adView)).loadAd(adRequest);

        // getStringExtra returns null when the extra is missing, and both the Glide load and the
        // share click read this value.
        this.filePath = getIntent().getStringExtra("file");

        // The loder drawable loads as a thumbnail and shows while the full image at filePath is
        // still loading.
        Glide.with(this).load(getFilePath()).thumbnail(Glide.with(this).load(R.drawable.loder)).into((ImageView) findCachedView(ResourceIds.ViewIds.post_image_view));
        ((RelativeLayout) findCachedView(ResourceIds.ViewIds.dpsnew)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                File file = new File(getFilePath());
                // The authority is the package name plus a fixed suffix; getUriForFile throws
                // IllegalArgumentException if no provider has that authority or if the file lies
                // outside its configured paths.
                Uri uri = FileProvider.getUriForFile(DpImageShare.this, getApplicationContext().getPackageName() + ".my.package.name.provider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, "Share from  https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }

    public final String getFilePath() {
        return this.filePath;
    }
}
