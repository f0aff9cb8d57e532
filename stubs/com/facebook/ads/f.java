// Stand-in for the ad network SDK: no ad server can be had here. An ad size.
package com.facebook.ads;

public final class f {
    /** The banner size. */
    public static final f c = new f();

    private f() {
    }
}
