// Stand-in for the ad network SDK: no ad server can be had here. The native ad's listener.
package com.facebook.ads;

public interface s extends d {
    /** Media downloaded. */
    void d(a_2 ad);
}
