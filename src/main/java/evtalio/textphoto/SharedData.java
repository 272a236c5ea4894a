/*
 * Static state shared by the editor's activity, dialogs and adapters: the typed text, an image
 * Uri, a display, the font returned by the picker and the list of text stickers, plus fixed tables
 * for swatches, text background styles and fonts. Nothing here is synchronized or reset, so each
 * reader sees whatever the last writer stored.
 */
package evtalio.textphoto;

import android.graphics.Typeface;
import android.net.Uri;
import android.view.Display;

import com.ab.textphoto.R;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;

public class SharedData {

    public static String text;
    public static Uri imageUri;
    public static Display display;
    /**
     * Result slot of the font picker. FontEditDialog sets it to null before showing the picker and
     * treats a non-null value at dismiss as the chosen font.
     */
    public static Typeface typeface;
    /**
     * Must stay in the same order as the stickers in the sticker view, because the adapters and
     * FontEditDialog index it with the view's current index.
     */
    public static ArrayList<TextSticker> stickers;

    /**
     * Colour ints of the kind ColorPickerAdapter applies with setCardBackgroundColor and
     * setTextColor. Some values appear more than once, so a list built from this array shows those
     * swatches twice.
     */
    public static final int[] colors = {-10215914, -5688794, -2520960, -11918502, -8569704, -2968354,
            -15383712, -14388829, -5649181, -15443406, -14509740, -8532320, -8559096,
            -2839539, -399457, -9556992, -4568576, -1197159, -14997967, -13746093,
            -5327169, -16777216, -16776961, -16711936, -65536, -256, -16711681, -65281,
            -12566464, -8355712, -8355585, -8323200, -32640, -128, -8323073, -32513,
            -1, -1499549, -769226, -43230, -26624, -16121, -5317, -3285959, -7617718,
            -11751600, -16738680, -16728876, -16537100, -14575885, -12627531, -10011977,
            -6543440, -5434281, -3790808, -2604267, -1086464, -28928, -415707, -6382300,
            -11171025, -13730510, -16750244, -16743537, -16615491, -15374912, -14142061,
            -12245088, -9823334, -16777216, -16777088, -16744448, -8388608, -8388480,
            -8355840, -16744320, -8355712, -12566464, -16776961, -16711936, -65536,
            -65281, -256, -16711681};

    /**
     * textColors, strokeColors and shapeFlags are parallel tables of eleven entries each. For one
     * style, TextColorAdapter reads the same position in each: the fill colour, the border colour
     * and the shape. The colours go through Color.parseColor, so each must stay a valid colour
     * string.
     */
    public static final String[] textColors = {
            "#00FFFFFF",
            "#90000000",
            "#90000000",
            "#ffffff",
            "#0000FF",
            "#FF7F00",
            "#90000000",
            "#90000000",
            "#ffffff",
            "#0000FF",
            "#FF7F00",
    };
    public static final String[] strokeColors = {
            "#00FFFFFF",
            "#00FFFFFF",
            "#000000",
            "#000000",
            "#000000",
            "#000000",
            "#00FFFFFF",
            "#000000",
            "#000000",
            "#000000",
            "#000000",
    };

    /**
     * "0" selects a square shape; any other value selects a rounded one, both for the preview and
     * for the sticker background.
     */
    public static final String[] shapeFlags = {
            "0",
            "0",
            "0",
            "0",
            "0",
            "0",
            "1",
            "1",
            "1",
            "1",
            "1"
    };

    /**
     * Font resource ids for the font picker. FontEditDialog and FontPickerDialog both pass this
     * array on.
     */
    public static final int[] fontIds = {
            R.font.coiny, R.font.a21, R.font.a22, R.font.a23, R.font.a24, R.font.a25, R.font.a26,
            R.font.a27, R.font.a28, R.font.a29, R.font.a30,R.font.a31, R.font.a32, R.font.a33, R.font.a34,
            R.font.a35,R.font.a36, R.font.a37,R.font.a38, R.font.a39,R.font.a40, R.font.a41, R.font.a42, R.font.a43,
            R.font.a44,R.font.a45,R.font.a46,R.font.a47, R.font.a48, R.font.a49, R.font.a50, R.font.a51, R.font.a52,
            R.font.a53, R.font.a54, R.font.a55, R.font.a56, R.font.a57, R.font.a58, R.font.a59, R.font.a60, R.font.a61,
            R.font.a62, R.font.a63, R.font.a64, R.font.a65, R.font.a66, R.font.a67, R.font.a68, R.font.a69, R.font.a70,
            R.font.a71, R.font.a72, R.font.a73, R.font.a74, R.font.a75, R.font.a76, R.font.a77, R.font.a78, R.font.a79,
            R.font.a80, R.font.a81, R.font.a82,R.font.a83,R.font.a84, R.font.a85, R.font.a86, R.font.a87, R.font.a88,
            R.font.a89, R.font.a90, R.font.a91, R.font.a92, R.font.a93, R.font.a94, R.font.a95, R.font.a96, R.font.a97,
            R.font.a98,R.font.a99, R.font.a100, R.font.a101, R.font.a102, R.font.a103, R.font.a104, R.font.a105,
            R.font.a106, R.font.a107, R.font.a108,R.font.a109, R.font.a110, R.font.a111, R.font.a112, R.font.a113
    };
}
