package cyletra.online23Jan2019;

import android.app.Application;

import com.onesignal.al;

/**
 * Runs once per process, before any activity is created.
 */
public class MyApplication extends Application {
   @Override
    public void onCreate() {
        super.onCreate();
        al.b(this)
                .a(al.l.Notification)
                .a(true)
                .a();
    }
}
