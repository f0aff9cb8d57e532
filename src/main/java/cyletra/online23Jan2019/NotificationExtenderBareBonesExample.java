/*
 * OneSignal passes each received notification to onNotificationProcessing. The override displays
 * it itself, through an extender that adds auto-cancel and an accent color, and logs the
 * notification ID. It returns true so the library does not display it again.
 */
package cyletra.online23Jan2019;

import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.math.BigInteger;

public class NotificationExtenderBareBonesExample extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {
        OverrideSettings overrideSettings = new OverrideSettings();

        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                // Adjusts the notification builder; 0xFF00FF00 is opaque green.
                builder.setAutoCancel(true);
                // BigInteger parses the eight hex digits as a positive value, and intValue keeps
                // the low 32 bits. That yields the negative int an ARGB color needs, where
                // Integer.parseInt would overflow.
                return builder.setColor(new BigInteger("FF00FF00", 16).intValue());
            }
        };

        Log.d("OneSignalExample", "Notification displayed with id: "
                + displayNotification(overrideSettings).androidNotificationId);

        return true;
    }
}
