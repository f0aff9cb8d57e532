// Stand-in for the push SDK's entry point: no push server can be had here. It keeps the set-up
// that the app makes, which the extender service reads before it displays a notification.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    static boolean setUpEnded;
    static boolean unsubscribeWhenNotificationsAreDisabled;

    /** How a notification shows while the app is in front. */
    public enum OSInFocusDisplayOption {
        /** In the notification shade, as at any other time: the only way the extender service displays one. */
        Notification
    }

    /** Begins the set-up. */
    public static Builder startInit(Context context) {
        // The context is ignored here, unlike OneSignal, which keeps it for init.
        return new Builder();
    }

    public static class Builder {
        private boolean unsubscribe;

        Builder() {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            // The option is dropped, unlike OneSignal, which stores it.
            return this;
        }

        /** With true, the device counts as unsubscribed while the app's notifications are off. */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            this.unsubscribe = unsubscribe;
            return this;
        }

        /** Ends the set-up. */
        public void init() {
            unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            setUpEnded = true;
        }
    }
}
