// Stand-in for the support library's notification compat classes: d, a notification builder that
// hands on to android.app.Notification.Builder, and e, its extender.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class ac {
    public static class d {
        private final Notification.Builder builder;

        public d(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** Sets auto-cancel. */
        public d a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Sets the title. */
        public d b(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Sets the body. */
        public d c(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Sets the small icon. */
        public d d(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Sets the colour. */
        public d e(int argb) {
            builder.setColor(argb);
            return this;
        }

        /** Builds the notification. */
        public Notification b() {
            return builder.build();
        }
    }

    public interface e {
        d a(d builder);
    }
}
