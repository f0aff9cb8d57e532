// Stand-in for the support library's alert dialog (an android.app.AlertDialog) and its builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class b extends AlertDialog {
    protected b(Context context) {
        super(context);
    }

    public static class a {
        private final Context context;
        private View view;

        public a(Context context) {
            this.context = context;
        }

        /** Sets the dialog's view. */
        public a b(View view) {
            this.view = view;
            return this;
        }

        /** Creates the dialog. */
        public b b() {
            b dialog = new b(context);
            dialog.setView(view);
            return dialog;
        }
    }
}
