/*
 * Lists text background styles and applies the tapped one to the sticker selected in the
 * EditTextActivity's sticker view. Each row's background is drawn at bind time into a 60 by 60
 * bitmap. The bitmap gets a fill in the adapter's colour, then a border in the matching
 * SharedData.strokeColors entry, square or rounded according to SharedData.shapeFlags. A tap first
 * drops stale stickers from SharedData.stickers, then gives the selected sticker a square or
 * rounded background and passes it to replace.
 */
package evtalio.textphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ab.textphoto.R;
import com.xiaopo.flying.sticker.Sticker;

import java.util.List;

public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.TextStyleHolder>{

    private Context context;
    /**
     * Uses the same positions as SharedData.strokeColors and shapeFlags, so it must be no longer
     * than those eleven-entry tables.
     */
    private String[] colors;

    public TextColorAdapter(Context context, String[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @NonNull
    @Override
    public TextStyleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(@NonNull TextStyleHolder textStyleHolder, int i) {
        bindStyle(textStyleHolder,i);
    }

    public void bindStyle(TextStyleHolder holder, int pos) {
        // A new bitmap is drawn on every bind, so a recycled row always shows the style for its
        // current position.
        Bitmap bmp = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.parseColor(colors[pos]));
        p.setTextAlign(Paint.Align.CENTER);
        if(SharedData.shapeFlags[pos].equals("0")){
            canvas.drawRect(0,0,60,60,p);
        }else {
            canvas.drawRoundRect(new RectF(0,0,60,60), 10, 10, p);
        }


        Paint p2 = new Paint();
        p2.setStyle(Paint.Style.STROKE);
        p2.setColor(Color.parseColor(SharedData.strokeColors[pos]));
        // A stroke is centred on the shape's edge, so only the inner 5 pixels of the 10-pixel
        // width fall inside the 60 by 60 bitmap and the rest is clipped. Rounded shapes use a
        // corner radius of 10.
        p2.setStrokeWidth(10);

        if(SharedData.shapeFlags[pos].equals("0")){
            canvas.drawRect(0,0,60,60,p2);
        }else {
            canvas.drawRoundRect(new RectF(0,0,60,60), 10, 10, p2);
        }

        holder.container.setBackground(new BitmapDrawable(context.getResources(), bmp));

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drop stickers that are no longer shown in the sticker view
                if (((EditTextActivity)context).stickerView.getStickerCount() != SharedData.stickers.size()) {
                    List<Sticker> stickers = ((EditTextActivity) context).stickerView.getStickers();
                    for (int i = SharedData.stickers.size() - 1; i >= 0; i--) {
                        if (!stickers.contains(SharedData.stickers.get(i))) {
                            SharedData.stickers.remove(SharedData.stickers.get(i));
                        }
                    }
                }
                // Style is applied only when the view is unlocked and a sticker is selected (index not
                // -1). The view's index is used directly on SharedData.stickers, so both lists
                // must be in the same order.
                if (!((EditTextActivity)context).stickerView.isLocked()) {
                    int currentIndex = ((EditTextActivity)context).stickerView.getCurrentIndex();
                    if (currentIndex != -1) {
                        // A sticker whose text is exactly one space gets no background.
                        if(!SharedData.stickers.get(currentIndex).getText().equals(" ")){
                            // The same shape flag that chose the preview shape picks a square or
                            // rounded background here, with this row's fill and border colour
                            // strings.
                            if(SharedData.shapeFlags[pos].equals("0")){
                                SharedData.stickers.get(currentIndex).setSquareBackground(colors[pos],SharedData.strokeColors[pos]);
                                SharedData.stickers.get(currentIndex).resizeText();
                                ((EditTextActivity)context).stickerView.replace(SharedData.stickers.get(currentIndex));
                            }else {
                                SharedData.stickers.get(currentIndex).setRoundedBackground(colors[pos],SharedData.strokeColors[pos]);
                                SharedData.stickers.get(currentIndex).resizeText();
                                ((EditTextActivity) context).stickerView.replace(SharedData.stickers.get(currentIndex));
                            }
                        }
                    }
                }
            }
        });
    }

    class TextStyleHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        private TextStyleHolder(View v) {
            super(v);
            container = v.findViewById(R.id.cardfont);
        }
    }

    /**
     * viewType is ignored because every row uses the same layout; attachToRoot is false because
     * RecyclerView adds the row itself.
     */
    public TextStyleHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextStyleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layerlistitem, parent, false));
    }
}
