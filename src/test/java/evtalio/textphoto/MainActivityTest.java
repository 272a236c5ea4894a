/*
 * Tests MainActivity's menu, photo picking and real-path lookup under Robolectric. The menu tests
 * read the intents the activity starts from the shadow application. The pick test answers the
 * chooser with a file URI of a real 400x300 PNG, then builds the editor from the intent the
 * activity started, to check the photo's height. The path test registers one ContentProvider under
 * two authorities, so the resolver answers both queries the activity makes.
 */
package evtalio.textphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowContentResolver;

import com.ab.textphoto.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /**
     * The app's web store page, expected both as the shared text and as the rate fallback.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.ab.textphoto";

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void menuRateOpensTheStoreAndShareSendsItsLink() {
        MainActivity activity = start();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        // Without activity checking, the market URI intent is simply recorded as started.
        assertEquals("market://details?id=com.ab.textphoto", nextStarted().getDataString());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        MainActivity activity = start();
        // With checkActivities(true), starting an intent that nothing resolves fails. The market
        // intent then has no handler, and only the web page, registered below for a browser
        // activity, can be started.
        shadowOf(app()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        assertEquals(STORE, nextStarted().getDataString());
    }

    /** Legacy graphics, where the host's MediaStore bitmap takes the picked photo's size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void startPicksAPhotoThatOpensInTheEditorAtScreenWidth() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.btnStart).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        // The chooser offers a gallery pick intent as its first extra choice, alongside the
        // content picker.
        Intent gallery = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gives the bitmap decoded from this URI a size of 400x300, so the editor sees the photo's
        // real proportions.
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(photo), 400, 300);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editor = nextStarted();
        assertEquals(EditTextActivity.class.getName(), editor.getComponent().getClassName());

        // Stores an empty Sheet1 category list for the editor before it is built.
        app().getSharedPreferences("list", 0).edit().putString("list", "{\"Sheet1\":[]}").commit();
        ActivityController<EditTextActivity> controller = Robolectric.buildActivity(EditTextActivity.class, editor).setup();
        DisplayMetrics metrics = app().getResources().getDisplayMetrics();
        ImageView image = controller.get().findViewById(R.id.post_image_view);
        // The image view's height keeps the photo's aspect ratio at screen width. A 480 px wide
        // screen gives 480*300/400 = 360, and multiplying before dividing keeps the integer result
        // exact.
        assertEquals(metrics.widthPixels * 300 / 400, image.getLayoutParams().height);
    }

    /** Answers a picked document with "image:42" and the media table with the path of _ID 42. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The authority picks the answer: the picked document gives its document id, and every
            // other query is treated as the media table lookup.
            if (uri.getAuthority().equals("picked")) {
                MatrixCursor cursor = new MatrixCursor(new String[] {"document_id"});
                cursor.addRow(new Object[] {"image:42"});
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            // args[0] is the selection argument, so a lookup for id 42 returns "/photos/42.jpg".
            // This branch needs a non-null args array.
            cursor.addRow(new Object[] {"/photos/" + args[0] + ".jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void realPathLooksUpTheIdAfterTheColonAndIsEmptyWithoutACursor() {
        MainActivity activity = start();
        Media media = new Media();
        ShadowContentResolver.registerProviderInternal("picked", media);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);

        assertEquals("/photos/42.jpg", activity.getRealPathFromUri(activity, Uri.parse("content://picked/doc")));
        // An authority with no registered provider yields no cursor, and the result is an empty
        // string; a file URI also gives an empty result.
        assertEquals("", activity.getRealPathFromUri(activity, Uri.parse("content://nobody/doc")));
        assertTrue(activity.getRealPathFromUri(activity, Uri.fromFile(new File("/x.png"))).isEmpty());
    }
}
