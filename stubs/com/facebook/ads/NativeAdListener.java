// Stand-in for the ad network SDK: no ad server can be had here. The native ad's listener.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
