// Stand-in for the ad network SDK: no ad server can be had here. An interstitial.
package com.facebook.ads;

import android.content.Context;

public class j extends AdBase {
    public j(Context context, String placementId) {
        super(context);
    }

    /** Sets the listener. */
    public void a(m listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        load();
    }

    /** Shows the loaded ad: there is none to show, so it reports displayed, then dismissed. */
    public void b() {
        if (loaded) {
            loaded = false;
            ((m) listener).d(this);
            ((m) listener).e(this);
        }
    }
}
