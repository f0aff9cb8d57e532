// Stand-in for the ad network SDK: no ad server can be had here. What the interstitial and the native
// ad share: the load, answered as the SDK answers it.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

abstract class AdBase implements Ad {
    private final Context context;
    AdListener listener;
    boolean loaded;

    AdBase(Context context) {
        this.context = context;
    }

    /**
     * Answers after the call has returned, on the main thread: loaded while the device has a
     * connected network, else the error.
     */
    void load() {
        // The SDK contacts its ad server; this stub only checks the device's connectivity state
        // when the posted task runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                loaded = network != null && network.isConnected();
                if (loaded) {
                    listener.onAdLoaded(AdBase.this);
                } else {
                    listener.onError(AdBase.this, new AdError("Network Error: the device has no connected network"));
                }
            }
        });
    }
}
