/*
 * Shows one swatch per int colour in a RecyclerView, and recolours the text of the sticker
 * selected in the EditTextActivity's sticker view when a swatch is tapped. onCreateViewHolder and
 * onBindViewHolder only hand off to inflateHolder and bindColor, which do the work. The tap takes
 * the view's current index and uses it on SharedData.stickers, so that list and the view must hold
 * stickers in the same order.
 */
package evtalio.textphoto;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.textphoto.R;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorHolder>{

    private Context context;
    private int[] colors;

    /**
     * The context is cast to EditTextActivity on every tap, so it must be that activity or a tap
     * throws ClassCastException.
     */
    public ColorPickerAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @NonNull
    @Override
    public ColorPickerAdapter.ColorHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorHolder colorHolder, int i) {
        bindColor(colorHolder,i);
    }

    /**
     * A new listener is attached on every bind, so a recycled holder always captures the pos it
     * shows now, not the pos it was first bound to.
     */
    public void bindColor(ColorHolder holder, int pos) {
        holder.swatch.setCardBackgroundColor(colors[pos]);
        holder.swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are the same guards as in TextColorAdapter: nothing happens when the view is
                // locked or no sticker is selected. Stale stickers are not pruned first here, so the
                // view's index is used on SharedData.stickers as it stands.
                if (!((EditTextActivity)context).stickerView.isLocked()) {
                    int currentIndex = ((EditTextActivity)context).stickerView.getCurrentIndex();
                    if (currentIndex != -1) {
                        Log.e("stete", String.valueOf(((EditTextActivity)context).stickerView.getStickerCount()));
                        Log.e("index", String.valueOf(((EditTextActivity)context).stickerView.getCurrentIndex()));
                        Log.e("index",SharedData.stickers.get(currentIndex).toString());
                        // The shared sticker is changed in place and then passed to replace, so
                        // the view redraws it in the new colour.
                        SharedData.stickers.get(currentIndex).setTextColor(colors[pos]);
                        ((EditTextActivity)context).stickerView.replace(SharedData.stickers.get(currentIndex));
                    }
                }
            }
        });
    }

    class ColorHolder extends RecyclerView.ViewHolder {

        CardView swatch;

        private ColorHolder(View v) {
            super(v);
            swatch= v.findViewById(R.id.cardfont);
        }
    }

    /**
     * viewType is ignored because every row uses the same layout; attachToRoot is false because
     * RecyclerView adds the row itself.
     */
    public ColorHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.colorlistitem, parent, false));
    }
}
