// Stand-in for the push SDK's received notification: its title and body.
package com.onesignal;

public class af {
    final String title;
    final String body;

    af(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
