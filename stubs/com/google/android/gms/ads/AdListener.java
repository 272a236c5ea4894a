/* Stand-in for the ad SDK (see AdRequest): the interstitial's events. */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {
    }
}
