// Stand-in for the push SDK's entry point: no push server can be had here. It keeps the set-up
// that the app makes, which the extender service s reads before it displays a notification.
package com.onesignal;

import android.content.Context;

public class al {
    static boolean setUpEnded;
    static boolean unsubscribeWhenNotificationsAreDisabled;

    /** How a notification shows while the app is in front. */
    public enum l {
        /** In the notification shade, as at any other time: the only way s displays one. */
        Notification
    }

    /** Begins the set-up. */
    public static a b(Context context) {
        return new a();
    }

    public static class a {
        private boolean unsubscribe;

        a() {
        }

        public a a(l displayOption) {
            return this;
        }

        /** With true, the device counts as unsubscribed while the app's notifications are off. */
        public a a(boolean unsubscribe) {
            this.unsubscribe = unsubscribe;
            return this;
        }

        /** Ends the set-up. */
        public void a() {
            unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            setUpEnded = true;
        }
    }
}
