/*
 * Stand-in for the sticker view library com.xiaopo.flying.sticker (see Sticker): a FrameLayout
 * whose children (the photo) are drawn under its stickers. A touch selects the topmost sticker
 * under it and drags it; the current sticker gets a border and its icons at its corners.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    /** The events of the stickers on this view. */
    public interface OnStickerOperationListener {
        /** Added. */
        void onStickerAdded(Sticker sticker);

        /** Clicked: touched and let go without moving. */
        void onStickerClicked(Sticker sticker);

        /** Deleted. */
        void onStickerDeleted(Sticker sticker);

        /** Dragged, once the finger is lifted. */
        void onStickerDragFinished(Sticker sticker);

        /** Touched: it became the current sticker. */
        void onStickerTouchedDown(Sticker sticker);

        /** Zoomed or turned, once the finger is lifted. */
        void onStickerZoomFinished(Sticker sticker);

        /** Flipped. */
        void onStickerFlipped(Sticker sticker);

        /** Double tapped. */
        void onStickerDoubleTapped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private OnStickerOperationListener listener;
    private Sticker current;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    private boolean constrained;
    private boolean showUi = true;
    private boolean moved;
    private float downX;
    private float downY;
    private Sticker lastClicked;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        iconRadius = 15 * context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Adds the sticker, centred on the view, as the current one. */
    public StickerView addSticker(Sticker sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        sticker.matrix.reset();
        if (getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(1f, Math.min(getWidth() / w, getHeight() / h));
            sticker.matrix.postScale(scale, scale, w / 2, h / 2);
            sticker.matrix.postTranslate((getWidth() - w) / 2, (getHeight() - h) / 2);
        }
        stickers.add(sticker);
        current = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    /** Puts the sticker in the current one's place, centred where that one was; or redraws it. */
    public StickerView replace(Sticker sticker) {
        if (current != null && current != sticker) {
            PointF oldCenter = current.center();
            sticker.matrix.set(current.matrix);
            PointF newCenter = sticker.center();
            sticker.matrix.postTranslate(oldCenter.x - newCenter.x, oldCenter.y - newCenter.y);
            stickers.set(stickers.indexOf(current), sticker);
            current = sticker;
        }
        invalidate();
        return this;
    }

    /** The stickers, bottom first. */
    public List<Sticker> getStickers() {
        return new ArrayList<>(stickers);
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** The current sticker's index, or -1. */
    public int getCurrentIndex() {
        return stickers.indexOf(current);
    }

    /** Locks the view: a locked view handles no touch. */
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Keeps the stickers' centres inside the view while they are dragged. */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Writes the photo and the stickers, without border or icons, to the file as a PNG. */
    public void save(File file) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        showUi = false;
        draw(new Canvas(bitmap));
        showUi = true;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException("Could not save " + file, e);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!showUi || locked || current == null) {
            return;
        }
        float[] c = current.corners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            float x = c[icon.corner * 2];
            float y = c[icon.corner * 2 + 1];
            icon.drawable.setBounds(Math.round(x - iconRadius), Math.round(y - iconRadius),
                    Math.round(x + iconRadius), Math.round(y + iconRadius));
            icon.drawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (iconAt(event.getX(), event.getY()) != null || stickerAt(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(event);
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.event.onActionMove(this, event);
                } else if (current != null) {
                    drag(event);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                onUp(event);
                invalidate();
                return true;
            // Any other action, a second finger among them, is taken and ignored in this stub,
            // unlike the library, whose view zooms and turns the current sticker with two fingers.
            default:
                return true;
        }
    }

    private boolean onDown(MotionEvent event) {
        moved = false;
        downX = event.getX();
        downY = event.getY();
        currentIcon = iconAt(downX, downY);
        if (currentIcon != null) {
            downMatrix.set(current.matrix);
            currentIcon.event.onActionDown(this, event);
            return true;
        }
        current = stickerAt(downX, downY);
        invalidate();
        if (current == null) {
            return false;
        }
        downMatrix.set(current.matrix);
        if (listener != null) {
            listener.onStickerTouchedDown(current);
        }
        return true;
    }

    private void drag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (!moved && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return;
        }
        moved = true;
        current.matrix.set(downMatrix);
        current.matrix.postTranslate(dx, dy);
        if (constrained) {
            PointF center = current.center();
            float x = Math.max(0, Math.min(getWidth(), center.x));
            float y = Math.max(0, Math.min(getHeight(), center.y));
            current.matrix.postTranslate(x - center.x, y - center.y);
        }
    }

    private void onUp(MotionEvent event) {
        if (currentIcon != null) {
            currentIcon.event.onActionUp(this, event);
            currentIcon = null;
            return;
        }
        if (current == null || listener == null) {
            return;
        }
        if (moved) {
            listener.onStickerDragFinished(current);
            return;
        }
        listener.onStickerClicked(current);
        if (current == lastClicked
                && event.getEventTime() - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastClicked = null;
            listener.onStickerDoubleTapped(current);
        } else {
            lastClicked = current;
            lastClickTime = event.getEventTime();
        }
    }

    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] c = current.corners();
        for (BitmapStickerIcon icon : icons) {
            if (icon.event != null
                    && Math.hypot(x - c[icon.corner * 2], y - c[icon.corner * 2 + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    void removeCurrentSticker() {
        Sticker removed = current;
        stickers.remove(removed);
        current = null;
        if (listener != null) {
            listener.onStickerDeleted(removed);
        }
    }

    /** Scales and turns the current sticker about its centre, following the finger. */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        current.matrix.set(downMatrix);
        PointF center = current.center();
        double startDistance = Math.hypot(downX - center.x, downY - center.y);
        double distance = Math.hypot(event.getX() - center.x, event.getY() - center.y);
        if (startDistance == 0 || distance == 0) {
            return;
        }
        float scale = (float) (distance / startDistance);
        float degrees = (float) Math.toDegrees(Math.atan2(event.getY() - center.y, event.getX() - center.x)
                - Math.atan2(downY - center.y, downX - center.x));
        current.matrix.postScale(scale, scale, center.x, center.y);
        current.matrix.postRotate(degrees, center.x, center.y);
    }

    void zoomFinished() {
        if (listener != null) {
            listener.onStickerZoomFinished(current);
        }
    }

    void flipCurrentSticker() {
        current.flip();
        if (listener != null) {
            listener.onStickerFlipped(current);
        }
    }
}
