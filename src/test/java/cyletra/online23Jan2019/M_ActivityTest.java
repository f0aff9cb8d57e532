/*
 * Robolectric tests M_Activity, the launcher screen, and also holds static helpers that the other
 * test classes import. With those helpers, tests can go offline, drain the main looper, pop the
 * next started intent, and leave only an http/https handler installed. The tests cover the launch
 * entry, the start button's interstitial then FileActivity, the outbound links, the rate dialog
 * opened from the back key, the fallback from the market scheme to a web page, and
 * ConnectionReceiver's registration lifetime.
 */
package cyletra.online23Jan2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class M_ActivityTest {
    /**
     * The rate link as the market: scheme. It is used when an installed app can handle that
     * scheme.
     */
    static final String MARKET = "market://details?id=cyletra.online23Jan2019";
    /**
     * The web page that the rate link falls back to when no installed app accepts MARKET.
     */
    static final String MARKET_PAGE = "http://play.google.com/store/apps/details?id=cyletra.online23Jan2019";

    static M_Activity home() {
        return Robolectric.buildActivity(M_Activity.class).setup().get();
    }

    /**
     * A null active network is what both ConnectionReceiver and the ad stub read as offline. The
     * change lasts only for the current test, because Robolectric resets its shadows between
     * tests.
     */
    static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /**
     * Runs every task posted to the main looper. The ad stub's load answers and broadcast
     * deliveries only take effect after this call.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Only http and https are handled: an app started for market: is then refused. */
    static void onlyBrowserInstalled() {
        // Without this call, Robolectric accepts any startActivity. After it, only the activity
        // added here resolves.
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With activity checking on, Robolectric throws ActivityNotFoundException for intents that
        // nothing resolves, such as the market: scheme here.
        shadowOf(app).checkActivities(true);
    }

    static Intent nextStarted(android.app.Activity activity) {
        // Pops from the queue: each call returns the next started intent and removes it, or
        // returns null once the queue is empty.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The start of the app, as its launcher starts it (also the README's start command). */
    @Test
    public void launcherEntryOpensHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The application class declared in the manifest is the one Robolectric instantiates.
        assertTrue(app instanceof MyApplication);
        // The launch intent is resolved from the manifest's launcher entry, so this checks that
        // M_Activity is that entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(M_Activity.class.getName(), launch.getComponent().getClassName());

        M_Activity activity = Robolectric.buildActivity(M_Activity.class, launch).setup().get();
        for (int id : new int[] {R.id.ivStart, R.id.ivMore, R.id.ivRateus, R.id.imageButton}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The progress bar is shown only while an interstitial load is pending, so it starts
        // hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // The receiver must be registered for CONNECTIVITY_ACTION specifically. A registration
            // with another filter would not count.
            registered |= wrapper.broadcastReceiver instanceof ConnectionReceiver
                    && wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        assertTrue(registered);
    }

    @Test
    public void startShowsInterstitialThenFileActivityOnlineAndOffline() {
        // Runs the same flow once online and once offline. FileActivity must follow whether the
        // interstitial answers with loaded or with an error.
        for (boolean online : new boolean[] {true, false}) {
            if (!online) {
                goOffline();
            }
            M_Activity activity = home();
            activity.findViewById(R.id.ivStart).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
            // Nothing starts on the click itself. The activity waits for the posted load answer.
            assertNull(nextStarted(activity));
            idle();
            assertEquals(FileActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
            // M_Activity finishes once FileActivity is started, so it is no longer in the back
            // stack.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void moreOpensDeveloperPage() {
        M_Activity activity = home();
        activity.findViewById(R.id.ivMore).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        // The developer page is opened with startActivityForResult and request code 1, which this
        // test pins down.
        assertEquals(1, started.requestCode);
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
                started.intent.getDataString());
    }

    @Test
    public void rateUsOpensMarketPage() {
        M_Activity activity = home();
        activity.findViewById(R.id.ivRateus).performClick();
        Intent started = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(MARKET, started.getDataString());
    }

    @Test
    public void privacyButtonOpensPolicy() {
        M_Activity activity = home();
        activity.findViewById(R.id.imageButton).performClick();
        Intent started = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://privacy.example/privacy-policy.html", started.getDataString());
    }

    static AlertDialog rateDialog(M_Activity activity) {
        // onKeyDown must report the back key as handled, which stops the default finish, and it
        // shows the rate dialog in its place.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void anyKeyOpensRateDialog() {
        M_Activity activity = home();
        AlertDialog dialog = rateDialog(activity);
        Button rate = dialog.findViewById(R.id.btn_rate_us);
        Typeface font = rate.getTypeface();
        // The dialog uses a custom typeface, not the default one, and the same Typeface instance
        // on all three views.
        assertNotEquals(Typeface.DEFAULT, font);
        assertEquals(font, ((Button) dialog.findViewById(R.id.btn_cancle)).getTypeface());
        assertEquals(font, ((TextView) dialog.findViewById(R.id.uppertext)).getTypeface());

        rate.performClick();
        assertEquals(MARKET, nextStarted(activity).getDataString());
        // Rating both opens the market and dismisses the dialog.
        assertFalse(dialog.isShowing());

        dialog = rateDialog(activity);
        dialog.findViewById(R.id.btn_cancle).performClick();
        Intent home = nextStarted(activity);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Cancel sends the user to the home screen with exactly FLAG_ACTIVITY_NEW_TASK and no
        // other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());

        // A held key repeats, and volume keys keep their own work: neither opens another dialog.
        KeyEvent repeat = KeyEvent.changeTimeRepeat(
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), 0, 1);
        // A repeated event, repeat count 1 here, is still reported as handled but opens no dialog.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, repeat));
        // Volume keys return false, so the system keeps handling them.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The latest dialog is still the one from the cancel step, so neither event opened a new
        // dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void marketFallsBackToHttpWhereNoAppHandlesIt() {
        // Only http and https resolve from here on, so starting the market: intent throws, and the
        // activity must fall back to MARKET_PAGE.
        onlyBrowserInstalled();
        M_Activity activity = home();
        activity.findViewById(R.id.ivRateus).performClick();
        assertEquals(MARKET_PAGE, nextStarted(activity).getDataString());

        AlertDialog dialog = rateDialog(activity);
        dialog.findViewById(R.id.btn_rate_us).performClick();
        // The rate dialog uses the same fallback as the rate button.
        assertEquals(MARKET_PAGE, nextStarted(activity).getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void connectionReceiverTellsWhenConnectionIsLost() {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<M_Activity> controller =
                Robolectric.buildActivity(M_Activity.class).setup();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // While the device is online, the broadcast produces no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        goOffline();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // The toast appears only after idle(), once the broadcast has been delivered on the main
        // looper.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        // Destroying the activity must unregister the receiver, so no ConnectionReceiver stays
        // registered with the application.
        controller.destroy();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(wrapper.broadcastReceiver instanceof ConnectionReceiver);
        }
    }
}
