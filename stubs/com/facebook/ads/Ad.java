// Stand-in for the ad network SDK: no ad server can be had here. An ad: every callback receives
// the ad object itself.
package com.facebook.ads;

public interface Ad {
}
