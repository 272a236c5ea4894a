/*
 * Edits one text sticker, chosen by its position in SharedData.stickers: its text, its bold and
 * italic style, and its font. Each button changes the shared sticker object and then passes it to
 * the EditTextActivity's sticker view through replace, so the screen updates at once, while Save
 * commits only the typed text. The font button opens a FontPickerDialog and gets the result
 * through SharedData.typeface, which is cleared before the picker shows and read when it is
 * dismissed. The sticker's style tag records whether bold, italic or both are on, and it decides
 * what the next Bold or Italic press does.
 */
package evtalio.textphoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ab.textphoto.R;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.List;

public class FontEditDialog extends Dialog {

    public Activity activity;
    public Button saveButton, fontButton, boldButton, italicButton, normalButton;
    public EditText editText;

    /**
     * Position in SharedData.stickers. It is read only after the prune in onCreate, so it must
     * refer to the pruned list.
     */
    public int index;
    /**
     * Holds the last typeface set in this dialog; the picker's result is copied here before a new
     * sticker is built from it.
     */
    public Typeface typeface;

    public FontEditDialog(@NonNull Activity activity, int index) {
        super(activity);
        this.activity = activity;
        this.index = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.edittextdata);

        // Drop stickers that are no longer shown in the sticker view
        if (((EditTextActivity) activity).stickerView.getStickerCount() != SharedData.stickers.size()) {
            List<Sticker> stickers = ((EditTextActivity) activity).stickerView.getStickers();
            for (int i = SharedData.stickers.size() - 1; i >= 0; i--) {
                if (!stickers.contains(SharedData.stickers.get(i))) {
                    SharedData.stickers.remove(SharedData.stickers.get(i));
                }
            }
        }

        editText = findViewById(R.id.edittext);
        saveButton = findViewById(R.id.savebutton);
        boldButton = findViewById(R.id.bold);
        italicButton = findViewById(R.id.italic);
        normalButton = findViewById(R.id.normal);
        fontButton = findViewById(R.id.fontmain);

        // The edit field starts with the sticker's current text, and the dialog's typeface starts
        // as the sticker's current font.
        editText.setText(SharedData.stickers.get(index).getText());
        typeface = SharedData.stickers.get(index).getTypeface();

       boldButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Bold adds to whatever style is already on. With tag "italic" it gives bold italic
               // serif and tag "both". With any other tag, including "both", it makes the current
               // typeface bold and sets the tag to "bold".
               if(SharedData.stickers.get(index).getStyleTag().equals("italic")){
                   editText.setTypeface(Typeface.create(Typeface.SERIF,Typeface.BOLD_ITALIC));
                   SharedData.stickers.get(index).setTypeface(Typeface.create(Typeface.SERIF,Typeface.BOLD_ITALIC));
                   // Every handler follows the same order: change the sticker, call resizeText(), then pass
                   // it to stickerView.replace so the view shows the change.
                   SharedData.stickers.get(index).resizeText();
                   SharedData.stickers.get(index).setStyleTag("both");
                   ((EditTextActivity) activity).stickerView.replace(SharedData.stickers.get(index));
                   typeface = Typeface.create(Typeface.SERIF,Typeface.BOLD_ITALIC);
               }else{
                   editText.setTypeface(Typeface.create(SharedData.stickers.get(index).getTypeface(),Typeface.BOLD));
                   SharedData.stickers.get(index).setTypeface(Typeface.create(SharedData.stickers.get(index).getTypeface(),Typeface.BOLD));
                   SharedData.stickers.get(index).resizeText();
                   SharedData.stickers.get(index).setStyleTag("bold");
                   ((EditTextActivity) activity).stickerView.replace(SharedData.stickers.get(index));
                   typeface = Typeface.create(Typeface.SERIF,Typeface.BOLD);
               }
           }
       });

       italicButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // This mirrors Bold. With tag "bold" it gives bold italic and tag "both". Otherwise
               // it makes the current typeface italic and sets the tag to "italic", so pressing
               // Italic on a "both" sticker leaves the tag "italic".
               if(SharedData.stickers.get(index).getStyleTag().equals("bold")){
                   editText.setTypeface(Typeface.create(SharedData.stickers.get(index).getTypeface(),Typeface.BOLD_ITALIC));
                   SharedData.stickers.get(index).setTypeface(Typeface.create(SharedData.stickers.get(index).getTypeface(),Typeface.BOLD_ITALIC));
                   SharedData.stickers.get(index).resizeText();
                   SharedData.stickers.get(index).setStyleTag("both");
                   ((EditTextActivity) activity).stickerView.replace(SharedData.stickers.get(index));
                   typeface = Typeface.create(Typeface.SERIF,Typeface.BOLD_ITALIC);
               }else{
                   editText.setTypeface(Typeface.create(SharedData.stickers.get(index).getTypeface(),Typeface.ITALIC));
                   SharedData.stickers.get(index).setTypeface(Typeface.create(SharedData.stickers.get(index).getTypeface(),Typeface.ITALIC));
                   SharedData.stickers.get(index).resizeText();
                   SharedData.stickers.get(index).setStyleTag("italic");
                   ((EditTextActivity) activity).stickerView.replace(SharedData.stickers.get(index));
                   typeface = Typeface.create(Typeface.SERIF,Typeface.ITALIC);
               }
           }
       });

       normalButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Resets to plain serif and clears the style tag, so the next Bold or Italic starts
               // from plain.
               editText.setTypeface(Typeface.SERIF,Typeface.NORMAL);
               SharedData.stickers.get(index).setTypeface(Typeface.create(Typeface.SERIF,Typeface.NORMAL));
               SharedData.stickers.get(index).clearStyleTag();
               SharedData.stickers.get(index).resizeText();
               ((EditTextActivity) activity).stickerView.replace(SharedData.stickers.get(index));
           }
       });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field keeps the dialog open and shows a toast. Otherwise the text goes
                // into the sticker, which is resized, redrawn and followed by closing the dialog.
                if(editText.getText().toString().equals("")){
                    Toast.makeText(activity, "Text Not Be null", Toast.LENGTH_SHORT).show();
                }else {
                    SharedData.stickers.get(index).setText(editText.getText().toString());
                    SharedData.stickers.get(index).resizeText();
                    ((EditTextActivity) activity).stickerView.replace(SharedData.stickers.get(index));
                    dismiss();
                }
            }
        });

        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker gets SharedData.fontIds and is shown before its listeners are set.
                // The listeners still apply because they fire only when the user closes the
                // picker.
                FontPickerDialog fontPickerDialog = new FontPickerDialog(activity,SharedData.fontIds);
                // Cleared so that a picker closed without a choice leaves it null.
                SharedData.typeface = null;
                fontPickerDialog.show();
                // Cancelling a dialog also dismisses it, so the dismiss listener below still runs
                // after this toast, and finds no font chosen.
                fontPickerDialog.setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Toast.makeText(activity, "Cancle", Toast.LENGTH_SHORT).show();
                    }
                });

                // Rebuild the text sticker with the font chosen in the picker
                fontPickerDialog.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Without a chosen font the sticker and the edit field stay as
                            // they are.
                            if (SharedData.typeface == null) {
                                return;
                            }
                            typeface = SharedData.typeface;
                            editText.setTypeface(typeface);
                            SharedData.stickers.get(index).clearLayout();
                            SharedData.stickers.get(index).clearStyleTag();
                            // A new TextSticker replaces the old sticker at the same index. It carries over
                            // the text colour and drawable and takes its text from the edit field, so unsaved edits
                            // in the field are applied too.
                            TextSticker textSticker = new TextSticker(activity);
                            textSticker.setText(editText.getText().toString());
                            textSticker.setTextColor(SharedData.stickers.get(index).getTextColor());
                            // Text, colour, alignment, font and drawable are all set before
                            // resizeText, the same order the other handlers use.
                            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            textSticker.setTypeface(typeface);
                            textSticker.setDrawable(SharedData.stickers.get(index).getDrawable());
                            textSticker.resizeText();
                            // The shared list gets the new object at the same index before the
                            // view is given it, so the list keeps the object the view draws, which
                            // the index-based lookups elsewhere depend on.
                            SharedData.stickers.set(index,textSticker);
                            ((EditTextActivity) activity).stickerView.replace(textSticker);
                        }
                    });
            }
        });
    }
}
