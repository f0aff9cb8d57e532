// Stand-in for the push SDK's notification extender service: no push server can be had here, so
// an incoming push is an Intent that starts this service, with the extras "title" and "body".
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

public abstract class NotificationExtenderService extends Service {
    static final String CHANNEL_ID = "push";
    private static int lastId;
    private OSNotificationReceivedResult received;

    /** The override settings: the extender that adjusts the builder. */
    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The push is taken from the "title" and "body" extras of a service start, not from a push
        // payload.
        if (intent != null) {
            received = new OSNotificationReceivedResult(intent.getStringExtra("title"),
                    intent.getStringExtra("body"));
            onNotificationProcessing(received);
            received = null;
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Called for each received notification. */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    /** Displays the notification being processed, adjusted by the settings' extender. */
    protected OSNotificationDisplayedResult displayNotification(OverrideSettings settings) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Display is refused, with id -1, when OneSignal.setUpEnded is false.
        if (!OneSignal.setUpEnded
                || (OneSignal.unsubscribeWhenNotificationsAreDisabled && !manager.areNotificationsEnabled())) {
            return new OSNotificationDisplayedResult(-1);
        }
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(received.title).setContentText(received.body)
                .setSmallIcon(android.R.drawable.ic_dialog_info);
        if (settings.extender != null) {
            builder = settings.extender.extend(builder);
        }
        // Ids count up from 1 and are shared by all instances in the process.
        int id = ++lastId;
        manager.notify(id, builder.build());
        return new OSNotificationDisplayedResult(id);
    }
}
