// Stand-in for the ad network SDK: no ad server can be had here. The ad options view: a plain empty View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeBannerAd ad, boolean iconOnly) {
        super(context);
    }

    /** Empty: it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes no room, unlike the SDK's AdChoices icon.
        setMeasuredDimension(0, 0);
    }
}
