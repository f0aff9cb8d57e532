// Stand-in for the ad network SDK: no ad server can be had here. The callbacks that every ad's
// listener has.
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
