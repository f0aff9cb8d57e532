// Stand-in for the support library's activity base class: it hands on to android.app.Activity
// and adds nothing.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
}
