/*
 * Stand-in for the sticker view library com.xiaopo.flying.sticker (see Sticker): an icon drawn at
 * one corner of the current sticker (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom); a
 * touch on it runs its event.
 */
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {

    final Drawable drawable;
    final int corner;
    StickerIconEvent event;

    public BitmapStickerIcon(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    public void setIconEvent(StickerIconEvent event) {
        this.event = event;
    }
}
