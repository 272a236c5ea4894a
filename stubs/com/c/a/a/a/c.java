/*
 * Stand-in for the styled toast library com.c.a.a.a, which no registry serves in this form:
 * written from its callers in this app. c.a(context) gives a builder; n() shows a Toast with the
 * text on a rounded panel of the background colour.
 */
package com.c.a.a.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class c {

    private final Context context;
    private String text = "";
    private int durationMillis = 2000;
    private int backgroundColor = Color.DKGRAY;
    private int cornerRadiusDp;
    private int paddingDp;

    private c(Context context) {
        this.context = context;
    }

    public static c a(Context context) {
        return new c(context);
    }

    /** The text. */
    public c a(String text) {
        this.text = text;
        return this;
    }

    /** How long it shows, in milliseconds. */
    public c a(int durationMillis) {
        this.durationMillis = durationMillis;
        return this;
    }

    /** The background colour. */
    public c b(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** The corner radius, in dp. */
    public c c(int cornerRadiusDp) {
        this.cornerRadiusDp = cornerRadiusDp;
        return this;
    }

    /** The padding around the text, in dp. */
    public c d(int paddingDp) {
        this.paddingDp = paddingDp;
        return this;
    }

    /** Shows the toast. */
    public Toast n() {
        float density = context.getResources().getDisplayMetrics().density;
        Toast toast = Toast.makeText(context, text,
                durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadiusDp * density);
        TextView view = new TextView(context);
        int padding = Math.round(paddingDp * density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackground(background);
        toast.setView(view);
        toast.show();
        return toast;
    }
}
