/* Stand-in for the ad SDK (see AdRequest): a banner view that stays empty. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fetches nothing: no ad is served here. */
    public void loadAd(AdRequest request) {
    }
}
