/*
 * Robolectric tests of the screens that share and list saved pictures. Each test writes PNG files
 * of chosen sizes into the saved folder, builds DpImageShare or DownloadImages, clicks their views
 * or menu items, and checks the Intents they start, the adapter's files, the confirm dialog and
 * the toasts. A picture share is read through a chooser Intent whose wrapped EXTRA_INTENT carries
 * the stream Uri. The listing test takes its expected order from SavedPhotoScanner and reverses
 * it, so the adapter must show the scanner's order backwards.
 */
package evtalio.textphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;

import com.ab.textphoto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedPicturesTest extends AppTestBase {

    /**
     * Makes the saved folder on each call, then fills the file with the given count of zero bytes;
     * a count of 0 gives an empty file, which the listing test uses to check that empty PNGs are
     * left out.
     */
    private static File save(String name, int bytes) throws IOException {
        savedFolder().mkdirs();
        File file = new File(savedFolder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * The next started Intent must be an ACTION_CHOOSER; the Intent it offers, unwrapped from
     * EXTRA_INTENT, is the one whose extras callers check.
     */
    private static Intent sharedThroughChooser() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void theShareScreenSharesThePictureThroughTheFileProvider() throws IOException {
        File picture = save("1share_image.png", 10);
        // The picture's path goes in the "file" extra before setup, so the activity has it when it
        // is created.
        DpImageShare activity = Robolectric.buildActivity(DpImageShare.class,
                new Intent().putExtra("file", picture.getPath())).setup().get();
        activity.findViewById(R.id.dpsnew).performClick();

        Intent send = sharedThroughChooser();
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content Uri of the FileProvider authority, with a path ending in
        // the file's name, not a plain file path.
        assertEquals("com.ab.textphoto.my.package.name.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("1share_image.png"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ab.textphoto"));
    }

    @Test
    public void savedPngsAreListedInReverseAndCanBeDeletedAndShared() throws IOException {
        // Of these four files only a.png and b.png count: empty.png has no bytes and photo.jpg is
        // not a PNG, so the scanner gives 2.
        File first = save("a.png", 10);
        File second = save("b.png", 10);
        save("empty.png", 0);
        save("photo.jpg", 10);
        List<File> expected = new SavedPhotoScanner().listSavedPngs();
        assertEquals(2, expected.size());
        assertTrue(expected.contains(first) && expected.contains(second));
        // Reversed, expected.get(0) is the file the adapter should show at position 0.
        Collections.reverse(expected);

        DownloadImages activity = Robolectric.buildActivity(DownloadImages.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ImageAdapter adapter = (ImageAdapter) list.getAdapter();
        assertEquals(expected, new ArrayList<>(adapter.getFiles()));
        // Lets the list lay out its rows; findViewHolderForAdapterPosition gives null for a row
        // that is not laid out yet.
        idle(100);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageshare_share).performClick();
        assertEquals(FileProvider.getUriForFile(activity, "com.ab.textphoto.my.package.name.provider", expected.get(1)),
                sharedThroughChooser().getParcelableExtra(Intent.EXTRA_STREAM));

        // The whatsapp_share button deletes: it asks "Are you sure?" and, on the positive button,
        // removes row 0's file.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.whatsapp_share).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(expected.get(0).exists());
        // The deleted file leaves the adapter too, so only row 1's file remains.
        assertEquals(Collections.singletonList(expected.get(1)), adapter.getFiles());
        assertEquals("Image Deleted", latestToast());
    }

    @Test
    public void withNoSavedFolderNothingIsListed() {
        assertTrue(new SavedPhotoScanner().listSavedPngs().isEmpty());
        DownloadImages activity = Robolectric.buildActivity(DownloadImages.class).setup().get();
        assertEquals("No File Downloaded", latestToast());
        // With nothing to list, the activity sets no adapter at all rather than an empty one.
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void theMenuSharesAndRatesAndUpAndBackClose() {
        DownloadImages activity = Robolectric.buildActivity(DownloadImages.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        // The menu's share is read straight from the started Intent, with no chooser around it.
        assertTrue(nextStarted().getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ab.textphoto"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        assertEquals("market://details?id=com.ab.textphoto", nextStarted().getDataString());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        // A second activity is built because the first one is already finishing after Up.
        DownloadImages again = Robolectric.buildActivity(DownloadImages.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
