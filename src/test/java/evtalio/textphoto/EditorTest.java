/*
 * Drives the photo editor activity under Robolectric. Each test first stores a category list in
 * the "list" preferences and writes a small PNG as the shared photo, then opens the editor. It
 * then clicks buttons, dialogs and RecyclerView rows and sends synthetic touches to the sticker
 * view. Assertions check both the view's own sticker list and the static SharedData.stickers list,
 * which the tests expect to match. The helpers idle the main looper after each action, so posted
 * work, dialogs and panel slides finish before the next step.
 */
package evtalio.textphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.textphoto.R;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorTest extends AppTestBase {

    private EditTextActivity editor;
    private StickerView stickers;

    @Before
    public void openEditor() throws Exception {
        // The category dialog tests expect only two rows from these three entries: Love at
        // position 0 and Lost at position 1, with the empty-text entry left out. Lost names a
        // sheet id that the server has no sheet for.
        app().getSharedPreferences("list", 0).edit().putString("list", "{\"Sheet1\":["
                + "{\"text\":\"Love\",\"text_sheetid\":\"love\"},{\"text\":\"\",\"text_sheetid\":\"x\"},"
                + "{\"text\":\"Lost\",\"text_sheetid\":\"NO_SUCH_SHEET\"}]}").commit();
        // The editor takes its photo from SharedData.imageUri, which must be set before the
        // activity is built; the 40x30 bitmap gives it a real PNG file to decode.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        SharedData.imageUri = Uri.fromFile(photo);
        // The "url" extra is a single space. setup() runs create, start and resume, and the idle
        // that follows lets posted work run before any test touches stickerView.
        editor = Robolectric.buildActivity(EditTextActivity.class, new Intent().putExtra("url", " ")).setup().get();
        stickers = editor.stickerView;
        idle(100);
    }

    /**
     * Idles 500 ms, longer than the other helpers, so that slide animations and any dialog opened
     * by the click have settled.
     */
    private void click(int id) {
        editor.findViewById(id).performClick();
        idle(500);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null if
     * there is none. It reaches the exit dialog's Yes and No buttons by their labels.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the most recently shown dialog, so it is only meaningful right after the click that
     * opened one.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Scrolls to the position first because findViewHolderForAdapterPosition returns null for a
     * row that is not laid out, and the click would then throw.
     */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    /** Adds a text sticker through the Text button's dialog. */
    private TextSticker addText(String text) {
        // The new sticker is read from the end of SharedData.stickers, so this relies on the save
        // button appending the sticker there.
        click(R.id.lltexteditor);
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        dialog.findViewById(R.id.savebutton).performClick();
        idle(100);
        return SharedData.stickers.get(SharedData.stickers.size() - 1);
    }

    /**
     * Uses the same time for down time and event time, with meta state 0. Dispatching through
     * dispatchTouchEvent runs the sticker view's own touch handling, including its icons.
     */
    private void touch(int action, float[] point, long time) {
        MotionEvent event = MotionEvent.obtain(time, time, action, point[0], point[1], 0);
        stickers.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Down, optionally a move by (dx, dy), then up, at the given point. */
    private void gesture(float[] point, float dx, float dy) {
        // The events are 10 ms apart and the up lands on the destination. With no offset, down and
        // up hit the same point, which the tests use as a tap.
        long time = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, point, time);
        float[] to = {point[0] + dx, point[1] + dy};
        if (dx != 0 || dy != 0) {
            touch(MotionEvent.ACTION_MOVE, to, time + 10);
        }
        touch(MotionEvent.ACTION_UP, to, time + 20);
    }

    /** A point of the sticker (in its own coordinates) on the view. */
    private static float[] at(Sticker sticker, float x, float y) {
        // Scales the fractions by the sticker's size and maps them through its matrix. For
        // example, (0.5, 0.5) gives the centre and (1, 1) the bottom-right corner, both in view
        // coordinates.
        float[] point = {x * sticker.getWidth(), y * sticker.getHeight()};
        sticker.getMatrix().mapPoints(point);
        return point;
    }

    @Test
    public void typedTextBecomesAWhiteCentredStickerOnADarkBackground() {
        TextSticker sticker = addText("Hello");

        assertEquals(1, stickers.getStickerCount());
        assertSame(sticker, stickers.getStickers().get(0));
        assertEquals("Hello", sticker.getText());
        assertEquals(Color.WHITE, sticker.getTextColor());
        assertEquals(0x90000000, ((ColorDrawable) sticker.getDrawable()).getColor());
        assertEquals(0, stickers.getCurrentIndex());
        // The sticker's centre x lies within 1 px of half the view's width, so a new sticker is
        // centred horizontally.
        float[] center = at(sticker, 0.5f, 0.5f);
        assertEquals(stickers.getWidth() / 2f, center[0], 1);
    }

    @Test
    public void theTextDialogRefusesEmptyTextAndClosingWithoutTextAddsNothing() {
        click(R.id.lltexteditor);
        Dialog dialog = dialog();
        // Saving with no text shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.savebutton).performClick();
        assertEquals("Add Some Text", latestToast());
        assertTrue(dialog.isShowing());

        // Dismissing without any text produces a second toast and adds no sticker.
        dialog.dismiss();
        idle(100);
        assertEquals("Select Status To add", latestToast());
        assertEquals(0, stickers.getStickerCount());
    }

    @Test
    public void aReadyMessageFromACategoryBecomesASticker() throws Exception {
        click(R.id.lltexteditor);
        Dialog dialog = dialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        idle(100);
        // Three stored entries give two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Love", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A category click loads its sheet on a network thread. The list's adapter is swapped for
        // a MessageAdapter when the answer arrives, so the wait polls for that swap.
        waitFor(() -> list.getAdapter() instanceof MessageAdapter);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 of the loaded sheet holds the served message, including its embedded newline, and
        // tapping it adds that message as the only sticker.
        tap(list, 1);

        assertEquals("Roses are red, \n violets are blue", SharedData.stickers.get(0).getText());
        assertEquals(1, stickers.getStickerCount());
    }

    @Test
    public void aCategoryThatTheServerLacksShowsTheServerToast() throws Exception {
        click(R.id.lltexteditor);
        RecyclerView list = dialog().findViewById(R.id.recyclerView);
        idle(100);
        // Position 1 is the Lost category, and its sheet id gets an error answer from the server.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "Some Problem on Server".equals(latestToast()));
    }

    @Test
    public void panelsSlideOneAtATimeAndAShapeBecomesASticker() {
        View shapes = editor.findViewById(R.id.Rvstickerlist);
        View colours = editor.findViewById(R.id.Rvcolorlist);
        // The shape list and the colour list take turns: opening one hides the other, and clicking
        // the open one's button again hides it.
        click(R.id.llsticker);
        assertEquals(View.VISIBLE, shapes.getVisibility());
        click(R.id.llemoji);
        assertEquals(View.GONE, shapes.getVisibility());
        assertEquals(View.VISIBLE, colours.getVisibility());
        click(R.id.llemoji);
        assertEquals(View.GONE, colours.getVisibility());

        click(R.id.llsticker);
        tap((RecyclerView) shapes, 2);
        TextSticker shape = SharedData.stickers.get(0);
        // A shape is a TextSticker whose text is a single space, carrying a drawable, and its
        // width equals that drawable's intrinsic width.
        assertEquals(" ", shape.getText());
        assertNotNull(shape.getDrawable());
        assertEquals(shape.getDrawable().getIntrinsicWidth(), shape.getWidth());
        assertSame(shape, stickers.getStickers().get(0));
    }

    @Test
    public void aColourSwatchColoursTheSelectedText() {
        TextSticker sticker = addText("Hello");
        click(R.id.llemoji);
        // Swatch index 3 applies SharedData.colors[3] to the text sticker just added.
        tap((RecyclerView) editor.findViewById(R.id.Rvcolorlist), 3);
        assertEquals(SharedData.colors[3], sticker.getTextColor());
    }

    @Test
    public void styleSwatchesGiveSquareOrRoundedBackgroundsAndLeaveShapesAlone() {
        TextSticker text = addText("Hello");
        click(R.id.llstickerlayer);
        RecyclerView styles = editor.findViewById(R.id.Rvlayerlist);
        // Style 2 replaces the background with a square GradientDrawable (radius 0) filled with
        // textColors[2]. Style 7 gives rounded corners.
        tap(styles, 2);
        GradientDrawable square = (GradientDrawable) text.getDrawable();
        assertEquals(0f, square.getCornerRadius(), 0);
        assertEquals(Color.parseColor(SharedData.textColors[2]), square.getColor().getDefaultColor());
        tap(styles, 7);
        assertTrue(((GradientDrawable) text.getDrawable()).getCornerRadius() > 0);

        click(R.id.llsticker);
        tap((RecyclerView) editor.findViewById(R.id.Rvstickerlist), 0);
        TextSticker shape = SharedData.stickers.get(1);
        Drawable before = shape.getDrawable();
        click(R.id.llstickerlayer);
        // Applying a style to a shape sticker keeps the very same drawable instance.
        tap(styles, 2);
        assertSame(before, shape.getDrawable());
    }

    private Dialog openFontDialog() {
        click(R.id.llAddText);
        return dialog();
    }

    @Test
    public void boldAndItalicInEitherOrderGiveBoldItalicAndNormalResets() {
        TextSticker sticker = addText("Hello");
        Dialog dialog = openFontDialog();
        assertTrue(dialog instanceof FontEditDialog);
        // Bold followed by italic combines to BOLD_ITALIC. Normal clears both, so the sequence
        // bold, normal, italic ends at ITALIC alone.
        dialog.findViewById(R.id.bold).performClick();
        assertEquals(Typeface.BOLD, sticker.getTypeface().getStyle());
        dialog.findViewById(R.id.italic).performClick();
        assertEquals(Typeface.BOLD_ITALIC, sticker.getTypeface().getStyle());
        dialog.findViewById(R.id.normal).performClick();
        assertEquals(Typeface.NORMAL, sticker.getTypeface().getStyle());
        dialog.findViewById(R.id.bold).performClick();
        dialog.findViewById(R.id.normal).performClick();
        dialog.findViewById(R.id.italic).performClick();
        assertEquals(Typeface.ITALIC, sticker.getTypeface().getStyle());

        // On a second sticker, italic followed by bold also gives BOLD_ITALIC, so the order of the
        // two does not matter.
        TextSticker other = addText("World");
        dialog = openFontDialog();
        dialog.findViewById(R.id.italic).performClick();
        assertEquals(Typeface.ITALIC, other.getTypeface().getStyle());
        dialog.findViewById(R.id.bold).performClick();
        assertEquals(Typeface.BOLD_ITALIC, other.getTypeface().getStyle());
    }

    @Test
    public void theEditDialogSavesTextRefusesEmptyTextAndOpensOnADoubleTap() {
        TextSticker sticker = addText("Hello");
        float[] center = at(sticker, 0.5f, 0.5f);
        // Two tap gestures on the sticker's centre count as a double tap, and the idle lets the
        // edit dialog appear already filled with the sticker's text.
        gesture(center, 0, 0);
        gesture(center, 0, 0);
        idle(100);
        Dialog dialog = dialog();
        assertTrue(dialog instanceof FontEditDialog);
        EditText text = dialog.findViewById(R.id.edittext);
        assertEquals("Hello", text.getText().toString());

        // Saving empty text toasts and changes nothing; saving "Bye" updates the same sticker
        // object and closes the dialog.
        text.setText("");
        dialog.findViewById(R.id.savebutton).performClick();
        assertEquals("Text Not Be null", latestToast());
        text.setText("Bye");
        dialog.findViewById(R.id.savebutton).performClick();
        assertEquals("Bye", sticker.getText());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNewFontRebuildsTheStickerKeepingColourAndBackground() {
        TextSticker old = addText("Hello");
        click(R.id.llemoji);
        tap((RecyclerView) editor.findViewById(R.id.Rvcolorlist), 5);
        Dialog dialog = openFontDialog();
        // Opening the font list and cancelling it leaves the original sticker object in place.
        dialog.findViewById(R.id.fontmain).performClick();
        idle(100);
        dialog().cancel();
        idle(100);
        assertSame(old, stickers.getStickers().get(0));
        dialog.findViewById(R.id.fontmain).performClick();
        idle(100);
        Dialog fonts = dialog();
        // Choosing font 1 replaces the sticker with a new TextSticker at index 0 of both lists.
        // The new sticker keeps SharedData.typeface, the earlier colour colors[5], the same
        // background drawable instance and the text.
        tap((RecyclerView) fonts.findViewById(R.id.recyclerView), 1);

        TextSticker rebuilt = (TextSticker) stickers.getStickers().get(0);
        assertNotSame(old, rebuilt);
        assertSame(rebuilt, SharedData.stickers.get(0));
        assertSame(SharedData.typeface, rebuilt.getTypeface());
        assertNotNull(rebuilt.getTypeface());
        assertEquals(SharedData.colors[5], rebuilt.getTextColor());
        assertSame(old.getDrawable(), rebuilt.getDrawable());
        assertEquals("Hello", rebuilt.getText());
    }

    @Test
    public void stickersGoneFromTheViewAreDroppedBeforeEditingOrStyling() {
        TextSticker sticker = addText("Hello");
        // Puts stickers that the view never received at the front of SharedData.stickers. Both
        // opening the font dialog and applying a style prune them, leaving just the shown sticker
        // as the one being edited or styled.
        SharedData.stickers.add(0, new TextSticker(editor).setText("Gone"));
        SharedData.stickers.add(0, new TextSticker(editor).setText("Gone too"));
        Dialog dialog = openFontDialog();
        assertEquals("Hello", ((EditText) dialog.findViewById(R.id.edittext)).getText().toString());
        assertEquals(Collections.singletonList(sticker), SharedData.stickers);
        dialog.dismiss();

        SharedData.stickers.add(0, new TextSticker(editor).setText("Gone"));
        SharedData.stickers.add(0, new TextSticker(editor).setText("Gone too"));
        click(R.id.llstickerlayer);
        tap((RecyclerView) editor.findViewById(R.id.Rvlayerlist), 2);
        assertEquals(Collections.singletonList(sticker), SharedData.stickers);
        assertEquals(Color.parseColor(SharedData.textColors[2]), ((GradientDrawable) sticker.getDrawable()).getColor().getDefaultColor());
    }

    @Test
    public void touchDragsTheStickerAndItsIconsZoomFlipAndDelete() {
        TextSticker sticker = addText("Hello");
        float[] center = at(sticker, 0.5f, 0.5f);
        // Dragging from the centre by (30, 20) moves the centre by the same amount, within 1 px.
        gesture(center, 30, 20);
        float[] moved = at(sticker, 0.5f, 0.5f);
        assertEquals(center[0] + 30, moved[0], 1);
        assertEquals(center[1] + 20, moved[1], 1);

        float[] corner = at(sticker, 1, 1);
        // Drags the bottom-right icon outward by the centre-to-corner offset, and the corner
        // follows the finger. For example, with the centre at x 100 and the corner at 150, the
        // drag is 50 and the corner ends at 2*150-100 = 200.
        gesture(corner, corner[0] - moved[0], corner[1] - moved[1]);
        float[] zoomed = at(sticker, 1, 1);
        assertEquals(2 * corner[0] - moved[0], zoomed[0], 1);

        float[] values = new float[9];
        // A tap on the top-right icon flips the sticker, leaving a negative x scale in its matrix.
        gesture(at(sticker, 1, 0), 0, 0);
        sticker.getMatrix().getValues(values);
        assertTrue(values[Matrix.MSCALE_X] < 0);

        // A tap on the top-left icon deletes the sticker from both the view and
        // SharedData.stickers.
        gesture(at(sticker, 0, 0), 0, 0);
        assertEquals(0, stickers.getStickerCount());
        assertTrue(SharedData.stickers.isEmpty());
    }

    @Test
    public void doneSavesThePhotoWithItsStickersAndOpensTheShareScreen() {
        addText("Hello");
        // Done writes a PNG whose name ends in share_image.png into the saved folder, as wide as
        // the sticker view. It passes that file's path as the "file" extra to DpImageShare and
        // finishes the editor.
        click(R.id.imgdone);

        Intent share = nextStarted();
        assertEquals(DpImageShare.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("file"));
        assertEquals(savedFolder(), saved.getParentFile());
        assertTrue(saved.getName().endsWith("share_image.png"));
        android.graphics.Bitmap png = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        assertEquals(stickers.getWidth(), png.getWidth());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back shows exitDialog, and No closes it with the editor still open. The back image then
        // shows the same dialog instance again, and Yes finishes the editor.
        editor.onBackPressed();
        Dialog exit = editor.exitDialog;
        assertTrue(exit.isShowing());
        find(exit.getWindow().getDecorView(), "No").performClick();
        assertFalse(exit.isShowing());
        assertFalse(editor.isFinishing());

        click(R.id.Imgback);
        assertTrue(exit.isShowing());
        find(exit.getWindow().getDecorView(), "Yes").performClick();
        assertTrue(editor.isFinishing());
    }
}
