/*
 * Initializes the OneSignal SDK in Application.onCreate, showing notifications received in the
 * foreground as system notifications and unsubscribing when notifications are disabled.
 */
package cyletra.online23Jan2019;

import android.app.Application;

import com.onesignal.OneSignal;

public class MyApplication extends Application {
   @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }
}
