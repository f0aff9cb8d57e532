// Stand-in for the ad network SDK: no ad server can be had here. A native banner ad; a loaded one
// carries no content: empty texts and no call to action.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class t extends AdBase {
    private final List<View> registeredViews = new ArrayList<>();

    public t(Context context, String placementId) {
        super(context);
    }

    /** Sets the listener. */
    public void a(s listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void i() {
        load();
    }

    /** Unregisters the views registered for clicks. */
    public void u() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    /** The call-to-action text. */
    public String n() {
        return "";
    }

    /** Whether the ad has a call to action. */
    public boolean k() {
        return false;
    }

    /** The advertiser's name. */
    public String m() {
        return "";
    }

    /** The social context. */
    public String o() {
        return "";
    }

    /** The sponsored label. */
    public String p() {
        return "";
    }

    /** Registers the views for clicks: a click on one reports the ad clicked. */
    public void a(View adView, AdIconView iconView, List<View> clickableViews) {
        u();
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.b(t.this);
                }
            });
            registeredViews.add(view);
        }
    }
}
