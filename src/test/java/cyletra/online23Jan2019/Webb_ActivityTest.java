/*
 * Robolectric tests Webb_Activity: it shows the heading and url passed as extras and configures
 * its WebView. It shows a progress dialog while a page loads, keeps links inside the WebView, and
 * steps back through history before finishing. The WebViewClient's callbacks are driven by hand,
 * because Robolectric loads no real pages. The back and home texts are also checked, including the
 * error toast when home is used offline.
 */
package cyletra.online23Jan2019;

import static cyletra.online23Jan2019.M_ActivityTest.goOffline;
import static cyletra.online23Jan2019.M_ActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Webb_ActivityTest {
    static final String PAGE = "https://example.com/getting-started";
    /**
     * The activity is built with both extras it reads, url and Heading, so the tests can compare
     * against PAGE and the heading text.
     */
    private final Webb_Activity activity = Robolectric.buildActivity(Webb_Activity.class,
            new Intent(RuntimeEnvironment.getApplication(), Webb_Activity.class)
                    .putExtra("url", PAGE).putExtra("Heading", "Getting Started"))
            .setup().get();
    private final WebView webView = activity.findViewById(R.id.webhome);
    /**
     * This is the client the activity installed. Its callbacks are called directly below to
     * simulate a page's lifecycle.
     */
    private final WebViewClient client = shadowOf(webView).getWebViewClient();

    private String nextStartedClass() {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the application-wide queue of started intents and pops the next entry.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsPageWithLoadingDialogAndKeepsLinksInside() {
        assertEquals("Getting Started", ((TextView) activity.findViewById(R.id.textHeading)).getText().toString());
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());

        // The loading dialog is created on page start and only dismissed on page finish, so the
        // two callbacks must come as a pair.
        client.onPageStarted(webView, PAGE, null);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading, Please Wait...", shadowOf(loading).getMessage().toString());
        client.onPageFinished(webView, PAGE);
        assertFalse(loading.isShowing());

        // Returning true means the client took over the navigation and loaded the link in this
        // same WebView, instead of handing it to another app.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/tips"));
        assertEquals("https://example.com/tips", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backAndHomeTextsOpenTheirScreens() {
        activity.findViewById(R.id.textBack).performClick();
        assertEquals(FileActivity.class.getName(), nextStartedClass());
        activity.findViewById(R.id.textHome).performClick();
        assertEquals(M_Activity.class.getName(), nextStartedClass());
        idle();
        // Online, going home raises no toast, even after the looper has drained.
        assertNull(ShadowToast.getTextOfLatestToast());

        goOffline();
        activity.findViewById(R.id.textHome).performClick();
        idle();
        // Offline, the home click ends in a toast starting with "Error: ", which only appears
        // after the looper runs.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
    }

    @Test
    public void backKeyStepsThroughHistoryBeforeLeaving() {
        shadowOf(webView).pushEntryToHistory(PAGE);
        shadowOf(webView).pushEntryToHistory("https://example.com/tips");
        // With two history entries, the first back navigates the WebView back to PAGE and keeps
        // the activity open.
        activity.onBackPressed();
        assertEquals(PAGE, webView.getOriginalUrl());
        assertFalse(activity.isFinishing());
        // With no earlier entry left, back falls through to the default behaviour and finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
