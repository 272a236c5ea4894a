package evtalio.textphoto;

import android.content.Context;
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
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.HashMap;

/**
 * Shows one image whose path arrives in the "file" extra, with a banner ad and a share button.
 */
public final class DpImageShare extends AppCompatActivity {
    public String filePath;
    private HashMap _$_findViewCache;

    // Looks views up by id once and keeps them for later calls
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dp_image_share);
        AdRequest build = new AdRequest.Builder().build();
        ((AdView) findCachedView(ResourceIds.ViewIds.adView)).loadAd(build);

        // The sender must use the "file" key. The path is read once here and kept in filePath.
        String stringExtra = getIntent().getStringExtra("file");
        this.filePath = stringExtra;

        RequestManager requestManager = Glide.with(this);
        requestManager.load(getFilePath()).thumbnail(Glide.with(this).load(Integer.valueOf(R.drawable.loder))).into((ImageView) findCachedView(ResourceIds.ViewIds.post_image_view));
        ((RelativeLayout) findCachedView(ResourceIds.ViewIds.dpsnew)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The path is read when the button is clicked, so the share uses whatever filePath
                // holds then.
                File file = new File(getFilePath());
                DpImageShare dpImageShare = DpImageShare.this;
                Context applicationContext = getApplicationContext();
                // The authority must match the provider declared for this app. FileProvider throws
                // IllegalArgumentException for files outside the paths it exposes.
                Uri uri = FileProvider.getUriForFile(dpImageShare, applicationContext.getPackageName() + ".my.package.name.provider", file);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.TEXT", "Share from  https://play.google.com/store/apps/details?id=" + getPackageName());
                // The content URI goes in EXTRA_STREAM, and the store link travels alongside as
                // EXTRA_TEXT.
                intent.putExtra("android.intent.extra.STREAM", uri);
                // A chooser is shown on every share, so no default app is remembered.
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }

    public final String getFilePath() {
        String str = this.filePath;
        return str;
    }
}
