// Stand-in for the ad network SDK: no ad server can be had here. A banner: a plain empty View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class g extends View implements a_2 {
    public g(Context context, String placementId, f size) {
        super(context);
    }

    /** Empty: it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** Loads the banner: there is no creative to fetch, so it stays empty. */
    public void a() {
    }

    /** Destroys the banner: it leaves its container. */
    public void b() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
