// Stand-in for the ad network SDK: no ad server can be had here. The callbacks that every ad's
// listener has.
package com.facebook.ads;

public interface d {
    /** Loaded. */
    void a(a_2 ad);

    /** Failed to load. */
    void a(a_2 ad, c error);

    /** Clicked. */
    void b(a_2 ad);

    /** Impression logged. */
    void c(a_2 ad);
}
