// Stand-in for the ad network SDK: no ad server can be had here. The interstitial's listener.
package com.facebook.ads;

public interface m extends d {
    /** Displayed. */
    void d(a_2 ad);

    /** Dismissed. */
    void e(a_2 ad);
}
