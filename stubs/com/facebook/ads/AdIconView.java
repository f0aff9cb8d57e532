// Stand-in for the ad network SDK: no ad server can be had here. The native ad's icon: a plain empty
// View that layouts inflate.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        // An empty View; the SDK's view shows the ad's icon.
        super(context, attrs);
    }
}
