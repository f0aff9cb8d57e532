// Stand-in for the ad network SDK: no ad server can be had here. A banner: a plain empty View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** Empty: it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** There is no creative to fetch, so the banner stays empty. */
    public void loadAd() {
    }

    /** The banner leaves its container. */
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
