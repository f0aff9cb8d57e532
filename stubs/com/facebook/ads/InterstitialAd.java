// Stand-in for the ad network SDK: no ad server can be had here. An interstitial.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends AdBase {
    /**
     * placementId is ignored.
     */
    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    /** There is no loaded ad to show, so it reports displayed, then dismissed. */
    public void show() {
        if (loaded) {
            loaded = false;
            ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
            ((InterstitialAdListener) listener).onInterstitialDismissed(this);
        }
    }
}
