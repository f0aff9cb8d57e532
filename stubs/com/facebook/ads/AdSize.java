// Stand-in for the ad network SDK: no ad server can be had here. An ad size.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
