/*
 * Shows the PNG files returned by SavedPhotoScanner in a RecyclerView, in the reverse of the order
 * the scanner returns them, or shows a toast when there are none. onCreate builds a reversed copy
 * of the scanner list and hands it to an ImageAdapter. The options menu shares a store link for
 * the app, opens its rating page with a web fallback, or closes the screen with the same exit
 * animation as the back button.
 */
package evtalio.textphoto;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ab.textphoto.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class DownloadImages extends AppCompatActivity {
    /**
     * files keeps the scanner's order, and mainFilesList is the reversed copy the adapter shows;
     * mainFilesList stays null when no files are found.
     */
    public ArrayList<File> files;
    public ArrayList<File> mainFilesList;
    /**
     * Created on first use by findCachedView, so it is null until a view is first looked up.
     */
    private HashMap<Integer, View> viewCache;

    // Looks views up by id once and keeps them for later calls
    public View findCachedView(int id) {
        // A stored null counts as a miss, so an id with no view is looked up again on every call
        // instead of being cached.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // The transition has to be set right after finish() for it to apply to this closing;
        // onOptionsItemSelected repeats the same pair for the home button.
        finish();
        overridePendingTransition(R.xml.nathing, R.xml.exit);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_download_images);
        overridePendingTransition(R.xml.backanim, R.xml.nathing);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Downloaded Images");
        // The result is used with isEmpty() straight away, so the scanner must return a list and
        // never null.
        files = new SavedPhotoScanner().listSavedPngs();
        if (!files.isEmpty()) {
            // size starts at the last index; with three files a, b, c it visits 2, 1, 0, so
            // mainFilesList becomes [c, b, a].
            int size = files.size() - 1;
            mainFilesList = new ArrayList<>();
            // Copy the files in reverse order
            if (size >= 0) {
                while (true) {
                    mainFilesList.add(files.get(size));
                    // The check comes before the decrement, so the loop stops after index 0 and
                    // never reads index -1.
                    if (size == 0) {
                        break;
                    }
                    size--;
                }
            }
            RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.ViewIds.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new ImageAdapter(mainFilesList));
            // Returning here skips the empty-list toast below.
            return;
        }
        org.jetbrains.anko.ToastsKt.toast(this, "No File Downloaded");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.muni_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.share:
                String packageName = getPackageName();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
                intent.setType("text/*");
                startActivity(intent);
                return true;
            case R.id.rate:
                try {
                    // The market: scheme needs an app that handles it; when none is installed,
                    // startActivity throws ActivityNotFoundException and the web store page is
                    // opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    return true;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    return true;
                }
            case android.R.id.home:
                finish();
                overridePendingTransition(R.xml.nathing, R.xml.exit);
                return true;
            default:
                // Ids not handled above go to the default handling.
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
