// Stand-in for the push SDK's displayed result: the posted notification's id, or -1 when none was
// posted.
package com.onesignal;

public class OSNotificationDisplayedResult {
    public final int androidNotificationId;

    OSNotificationDisplayedResult(int androidNotificationId) {
        this.androidNotificationId = androidNotificationId;
    }
}
