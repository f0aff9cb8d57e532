/*
 * Robolectric tests NotificationExtenderBareBonesExample: a push, simulated as a service start
 * with title and body extras, must post a notification. That notification must be green and
 * auto-cancelling. The id is read back from the service's log line and used to look up the posted
 * Notification.
 */
package cyletra.online23Jan2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotificationExtenderBareBonesExampleTest {
    @Test
    public void pushIsDisplayedGreenAndAutoCancelled() {
        Context app = RuntimeEnvironment.getApplication();
        // The stub NotificationExtenderService reads exactly these two extras as the push's
        // content.
        Intent push = new Intent(app, NotificationExtenderBareBonesExample.class)
                .putExtra("title", "New guide").putExtra("body", "Read it now");
        // create() then startCommand(flags 0, startId 1) runs onStartCommand once. In the stub,
        // that calls onNotificationProcessing with the received push.
        Robolectric.buildService(NotificationExtenderBareBonesExample.class, push).create().startCommand(0, 1);

        // Takes the first entry for the tag, so the service must log the display before anything
        // else under that tag.
        String logged = ShadowLog.getLogsForTag("OneSignalExample").get(0).msg;
        assertTrue(logged.startsWith("Notification displayed with id: "));
        // The id in the log is the one passed to NotificationManager.notify. If the log line said
        // "-1", for example, no notification would be found under that id.
        int id = Integer.parseInt(logged.substring("Notification displayed with id: ".length()));
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(id);
        assertEquals("New guide", posted.extras.getString(Notification.EXTRA_TITLE));
        // The colour is compared as an ARGB int: fully opaque, zero red, full green, zero blue.
        assertEquals(0xFF00FF00, posted.color);
        // Masks out the other flags, so the test only requires the auto-cancel bit to be set.
        assertEquals(Notification.FLAG_AUTO_CANCEL, posted.flags & Notification.FLAG_AUTO_CANCEL);
    }
}
