// Stand-in for the push SDK's notification extender service: no push server can be had here, so
// an incoming push is an Intent that starts this service, with the extras "title" and "body".
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

public abstract class s extends Service {
    static final String CHANNEL_ID = "push";
    private static int lastId;
    private af received;

    /** The override settings: a, the extender that adjusts the builder. */
    public static class a {
        public NotificationCompat.Extender a;
    }

    /** The displayed result: a, the posted notification's id, or -1 when none was posted. */
    public static class b {
        public final int a;

        b(int id) {
            a = id;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            received = new af(intent.getStringExtra("title"), intent.getStringExtra("body"));
            a(received);
            received = null;
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Called for each received notification. */
    protected abstract boolean a(af notification);

    /** Displays the notification being processed, adjusted by the settings' extender. */
    protected b a(a settings) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (!al.setUpEnded
                || (al.unsubscribeWhenNotificationsAreDisabled && !manager.areNotificationsEnabled())) {
            return new b(-1);
        }
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(received.title).setContentText(received.body)
                .setSmallIcon(android.R.drawable.ic_dialog_info);
        if (settings.a != null) {
            builder = settings.a.extend(builder);
        }
        int id = ++lastId;
        manager.notify(id, builder.build());
        return new b(id);
    }
}
