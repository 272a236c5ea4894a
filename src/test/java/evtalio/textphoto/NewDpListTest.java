/*
 * Tests NewDpLIst, the picture grid it loads from the sheet server for the key passed in
 * "keyName". The tests cover paging as the list scrolls to its end, ad rows that span the grid,
 * and saving a tapped picture before opening the editor. They also cover the toasts for failed
 * downloads and bad answers. The loading runs on network threads, so each step polls with waitFor
 * while the main looper runs.
 */
package evtalio.textphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ab.textphoto.R;

@RunWith(RobolectricTestRunner.class)
public class NewDpListTest extends AppTestBase {

    private NewDpLIst open(String key) {
        Intent intent = new Intent(app(), NewDpLIst.class).putExtra("keyName", key);
        return Robolectric.buildActivity(NewDpLIst.class, intent).setup().get();
    }

    private static String image(RecyclerView list, int position) throws Exception {
        // Reads the picture entry at this index from the activity's shown JSON and returns its
        // "image" URL. The cast requires the list's context to be the NewDpLIst itself.
        return ((NewDpLIst) list.getContext()).getShownPictures().getJSONObject(position).getString("image");
    }

    private static void scrollToEnd(RecyclerView list) {
        // The tests expect the next page to be appended by the time this idle returns.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(100);
    }

    @Test
    public void picturesPageInLastRowFirstWithAdRowsAcrossTheGrid() throws Exception {
        NewDpLIst activity = open("PLACEHOLDER_KEY");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);

        // Pages come newest row first: the first page has 10 items starting at row 30, a second
        // scroll brings the count to 22, and a third brings it to 30, ending at row 1 with no more
        // pages.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(image(list, 0).endsWith("row=30"));
        assertTrue(activity.getHasMore());
        scrollToEnd(list);
        assertEquals(22, list.getAdapter().getItemCount());
        assertTrue(image(list, 21).endsWith("row=9"));
        scrollToEnd(list);
        assertEquals(30, list.getAdapter().getItemCount());
        assertTrue(image(list, 29).endsWith("row=1"));
        assertFalse(activity.getHasMore());

        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // Positions 12 and 25 are ad rows (view type 1) spanning both columns, while 11 is a
        // picture with span 1.
        assertEquals(1, list.getAdapter().getItemViewType(12));
        assertEquals(1, list.getAdapter().getItemViewType(25));
        assertEquals(0, list.getAdapter().getItemViewType(11));
        assertEquals(2, spans.getSpanSize(12));
        assertEquals(1, spans.getSpanSize(11));
    }

    @Test
    public void aTappedPictureIsSavedAndOpensInTheEditor() throws Exception {
        NewDpLIst activity = open("PLACEHOLDER_KEY");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Deletes any earlier copy so that the length check below shows this tap wrote the file.
        File saved = new File(savedFolder(), "share_image.jpg");
        saved.delete();

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainlini).performClick();
        Intent[] editor = new Intent[1];
        waitFor(() -> (editor[0] = nextStarted()) != null);
        assertEquals(EditTextActivity.class.getName(), editor[0].getComponent().getClassName());
        // The editor gets the tapped picture's URL, row 30 at position 0, and SharedData.imageUri
        // is a content URI.
        assertTrue(editor[0].getStringExtra("url").endsWith("row=30"));
        assertTrue(saved.length() > 0);
        assertEquals("content", SharedData.imageUri.getScheme());
    }

    @Test
    public void aPictureThatFailsOrLacksTheWritePermissionIsNotSaved() throws Exception {
        NewDpLIst activity = open("PLACEHOLDER_KEY");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // A missing picture ends in "Try Latter", and a URL that answers with sheet data instead
        // of an image ends in "Image Not Found".
        activity.saveAndShareImage(image(list, 0).replace(".png", "-gone.png"));
        waitFor(() -> "Try Latter".equals(latestToast()));
        activity.saveAndShareImage(StringTable.baseUrl + "PLACEHOLDER_KEY&sheet=Sheet1");
        waitFor(() -> "Image Not Found".equals(latestToast()));

        File saved = new File(savedFolder(), "share_image.jpg");
        saved.delete();
        // Without write permission the loader still hides, nothing is saved, and a permission
        // request is the only activity started.
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.saveAndShareImage(image(list, 0));
        waitFor(() -> activity.findViewById(R.id.loader).getVisibility() == View.GONE);
        assertFalse(saved.exists());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        assertNull(nextStarted());
    }

    @Test
    public void aBadAnswerShowsTheServerToast() throws Exception {
        // A key with no sheet on the server produces this toast.
        open("NO_SUCH_SHEET");
        waitFor(() -> "Problem ON Server".equals(latestToast()));
    }
}
