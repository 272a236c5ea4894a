/*
 * Stand-in for the sticker view library com.xiaopo.flying.sticker (see Sticker): the icon that
 * flips the current sticker horizontally.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
