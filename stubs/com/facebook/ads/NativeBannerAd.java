// Stand-in for the ad network SDK: no ad server can be had here. A native banner ad; a loaded one
// carries no content: empty texts and no call to action.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAd extends AdBase {
    private final List<View> registeredViews = new ArrayList<>();

    public NativeBannerAd(Context context, String placementId) {
        super(context);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public String getAdCallToAction() {
        // Fixed empty text; the SDK returns the ad's content.
        return "";
    }

    public boolean hasCallToAction() {
        // Always false; the SDK reports whether the ad has a call to action.
        return false;
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    /** A click on one of the clickable views reports the ad clicked. */
    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
        unregisterView();
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeBannerAd.this);
                }
            });
            registeredViews.add(view);
        }
    }
}
