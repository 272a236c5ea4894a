/*
 * Stand-in for the sticker view library com.xiaopo.flying.sticker (see Sticker): a text sticker,
 * its text laid out over an optional background drawable. A shape sticker is a TextSticker whose
 * text is " " and whose drawable is the shape; it then takes the drawable's own size.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    private final float density;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";
    private String tag = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private Drawable drawable;
    private StaticLayout layout;
    private int width;
    private int height;

    public TextSticker(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(28 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.BLACK);
    }

    /** Sets the text. */
    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    /** The text. */
    public String getText() {
        return text;
    }

    /** Sets the text colour. */
    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    /** The text colour. */
    public int getTextColor() {
        return paint.getColor();
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    /** The typeface, null for the default one. */
    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    /** Sets the background drawable. */
    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /** The background drawable, or null. */
    public Drawable getDrawable() {
        return drawable;
    }

    /** A plain background colour, "#RRGGBB" or "#AARRGGBB". */
    public TextSticker setBackgroundColor(String color) {
        return setDrawable(new ColorDrawable(Color.parseColor(color)));
    }

    /** A square background of the fill colour, with a stroke of the stroke colour. */
    public TextSticker setSquareBackground(String fill, String stroke) {
        return setDrawable(background(fill, stroke, 0));
    }

    /** A rounded background of the fill colour, with a stroke of the stroke colour. */
    public TextSticker setRoundedBackground(String fill, String stroke) {
        return setDrawable(background(fill, stroke, 16 * density));
    }

    private GradientDrawable background(String fill, String stroke, float radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(fill));
        background.setStroke(Math.round(4 * density), Color.parseColor(stroke));
        background.setCornerRadius(radius);
        return background;
    }

    /** Sets the style tag. */
    public TextSticker setStyleTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** The style tag, "" until one is set. */
    public String getStyleTag() {
        return tag;
    }

    /** Lays the text out and sizes the sticker to it (a drawable with a size of its own widens it). */
    public TextSticker resizeText() {
        int padding = Math.round(12 * density);
        int textWidth = 1;
        for (String line : text.split("\n", -1)) {
            textWidth = Math.max(textWidth, (int) Math.ceil(paint.measureText(line)));
        }
        layout = new StaticLayout(text, paint, textWidth, alignment, 1f, 0f, false);
        width = textWidth + 2 * padding;
        height = layout.getHeight() + 2 * padding;
        if (drawable != null) {
            width = Math.max(width, drawable.getIntrinsicWidth());
            height = Math.max(height, drawable.getIntrinsicHeight());
        }
        return this;
    }

    /** Lets go of the laid-out text; the next resizeText() lays it out again. */
    public void clearLayout() {
        layout = null;
    }

    /** Clears the style tag. */
    public void clearStyleTag() {
        tag = "";
    }

    @Override
    public int getWidth() {
        if (layout == null) {
            resizeText();
        }
        return width;
    }

    @Override
    public int getHeight() {
        if (layout == null) {
            resizeText();
        }
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (drawable != null) {
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        canvas.save();
        canvas.translate((w - layout.getWidth()) / 2f, (h - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
