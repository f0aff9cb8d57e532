// Stand-in for the push SDK's received notification: its title and body.
package com.onesignal;

public class OSNotificationReceivedResult {
    /**
     * OneSignal keeps title and body in a payload object; this stub holds them directly.
     */
    final String title;
    final String body;

    OSNotificationReceivedResult(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
