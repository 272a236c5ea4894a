/*
 * Shows one row per drawable id, with Glide loading each image into the row. Tapping a row builds
 * a TextSticker from that drawable with a single space as its text. The sticker is added to the
 * stickerView of the hosting EditTextActivity and also to SharedData.stickers. The context passed
 * in must therefore be an EditTextActivity, because the click handler casts it.
 */
package evtalio.textphoto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ab.textphoto.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.xiaopo.flying.sticker.TextSticker;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
    /**
     * Holds only the most recently tapped shape's sticker; every row's click handler overwrites
     * this one field.
     */
    TextSticker sticker;
    private Context context;
    /**
     * The array is stored as given, its length sets the row count, and each row's position indexes
     * into it.
     */
    private int[] drawableIds;

    public ShapeAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }

    @Override
    public ShapeAdapter.ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ShapeAdapter.ShapeViewHolder holder, final int position) {
        // Both Glide caches are turned off, so every bind decodes the drawable again instead of
        // reusing a stored copy.
        Glide
                .with(context)
                .load(Integer.valueOf(drawableIds[position]))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.imageView);

        // tapping a shape adds it as a new sticker to the editor
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's position is captured when it is bound, so the handler uses the
                // drawable that row showed at that time.
                sticker = new TextSticker(context);
                sticker.setText(" ");
                sticker.setDrawable(context.getResources().getDrawable(drawableIds[position]));
                sticker.resizeText();
                sticker.setTextColor(context.getResources().getColor(R.color.white));
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                ((EditTextActivity) context).stickerView.addSticker(sticker);
                // The same sticker object goes into both the editor's view and the shared list, so
                // the two refer to one instance.
                SharedData.stickers.add(sticker);
            }
        });
    }

    /**
     * The row is inflated with false for attaching to the parent, because RecyclerView attaches
     * the row itself.
     */
    public ShapeAdapter.ShapeViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return new ShapeAdapter.ShapeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shapetlistitem, parent, false));
    }

    class ShapeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        private ShapeViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.imgShape);
        }
    }
}
