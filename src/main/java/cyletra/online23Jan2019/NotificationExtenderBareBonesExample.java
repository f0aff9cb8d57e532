package cyletra.online23Jan2019;

import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.onesignal.af;
import com.onesignal.s;

import java.math.BigInteger;

public class NotificationExtenderBareBonesExample extends s {
    @Override
    protected boolean a(af notification) {
        s.a overrideSettings = new s.a();

        overrideSettings.a = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                // Adjusts the notification builder; 0xFF00FF00 is opaque green.
                builder.setAutoCancel(true);
                // Integer.parseInt would reject "FF00FF00" because it exceeds Integer.MAX_VALUE.
                // BigInteger.intValue keeps the low 32 bits, giving -16711936.
                return builder.setColor(new BigInteger("FF00FF00", 16).intValue());
            }
        };

        Log.d("OneSignalExample", "Notification displayed with id: " + a(overrideSettings).a);

        return true;
    }
}
