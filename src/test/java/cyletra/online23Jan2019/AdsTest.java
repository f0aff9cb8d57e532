/*
 * Robolectric checks that M_Activity, FileActivity and Webb_Activity each carry a banner ad and a
 * native banner ad. Each screen is built through create, start and resume. The main looper is then
 * idled so that the ad stub's posted load answer runs. Online, the native ad is inflated into its
 * container and the banner is removed on destroy. Offline, each screen logs exactly one load error
 * and inflates nothing.
 */
package cyletra.online23Jan2019;

import static cyletra.online23Jan2019.M_ActivityTest.goOffline;
import static cyletra.online23Jan2019.M_ActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Every screen in this array goes through both tests, so a screen added here must have both ad
     * containers.
     */
    private static final Class<?>[] SCREENS = {M_Activity.class, FileActivity.class, Webb_Activity.class};

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> screen(Class<?> type) {
        // Every screen gets the same url and Heading extras. Webb_Activity shows and loads them,
        // as Webb_ActivityTest confirms; the other screens are simply given them too.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("url", "https://example.com/tips").putExtra("Heading", "Tips");
        // setup() takes the activity through create, start, resume and visible. The native ad's
        // load has only been posted at this point and has not yet been answered.
        return Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup();
    }

    private static int errorLogs() {
        int errors = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Counts only ERROR-level entries whose message starts with this prefix. Other logging
            // does not affect the totals asserted below.
            errors += item.type == Log.ERROR && item.msg.startsWith("Native ad failed to load: ") ? 1 : 0;
        }
        return errors;
    }

    @Test
    public void everyScreenShowsBannerAndNativeBanner() {
        for (Class<?> type : SCREENS) {
            ActivityController<? extends Activity> controller = screen(type);
            Activity activity = controller.get();
            ViewGroup banners = activity.findViewById(R.id.banner_container);
            // The banner must be the container's first child. AdView.loadAd in the stub fetches
            // nothing, so the view is only checked for being present.
            assertTrue(banners.getChildAt(0) instanceof com.facebook.ads.AdView);

            // Runs the load answer that the ad stub posted to the main looper. Before this line,
            // the native container is still empty.
            idle();
            ViewGroup container = activity.findViewById(R.id.native_banner_ad_container);
            assertEquals(1, container.getChildCount());
            ViewGroup choices = container.findViewById(R.id.ad_choices_container);
            assertTrue(choices.getChildAt(0) instanceof com.facebook.ads.AdChoicesView);
            // The stub's native ad reports no call to action, so the screen must hide that button
            // and keep its space.
            assertEquals(View.INVISIBLE, container.findViewById(R.id.native_ad_call_to_action).getVisibility());
            assertTrue(container.findViewById(R.id.native_icon_view) instanceof com.facebook.ads.AdIconView);
            // performClick returns true only when a click listener is set. This proves the title
            // was registered as a clickable view of the native ad.
            assertTrue(container.findViewById(R.id.native_ad_title).performClick());

            controller.destroy();
            // The stub AdView removes itself from its parent in destroy(), so an empty container
            // shows that the screen's destroy path destroyed the banner.
            assertEquals(0, banners.getChildCount());
        }
        // Online, no screen may log a native ad load failure.
        assertEquals(0, errorLogs());
    }

    @Test
    public void offlineNativeBannerIsLoggedAndNotInflated() {
        // Removes the active network, so the ad stub answers every load with an error.
        goOffline();
        for (Class<?> type : SCREENS) {
            Activity activity = screen(type).get();
            idle();
            assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_banner_ad_container)).getChildCount());
        }
        // One failure log per screen: each screen logs the error once and never retries.
        assertEquals(SCREENS.length, errorLogs());
    }
}
