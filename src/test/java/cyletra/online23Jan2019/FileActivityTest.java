/*
 * Robolectric tests FileActivity: its list pairs each title with the link at the same index, and a
 * tap first shows a progress bar while the interstitial loads. Only after the looper is idled does
 * a dialog appear; its yes button opens the link and its exit button dismisses it. Offline, the
 * same flow still reaches the dialog, adding an error toast.
 */
package cyletra.online23Jan2019;

import static cyletra.online23Jan2019.M_ActivityTest.goOffline;
import static cyletra.online23Jan2019.M_ActivityTest.idle;
import static cyletra.online23Jan2019.M_ActivityTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileActivityTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts from a freshly
     * set-up activity.
     */
    private final FileActivity activity = Robolectric.buildActivity(FileActivity.class).setup().get();
    private final ListView listView = activity.findViewById(R.id.listView);

    /** Taps row i and lets the interstitial answer: the dialog that then shows. */
    private Dialog tapRow(int i) {
        // Simulates a real row tap, which goes through the list's item click listener.
        shadowOf(listView).performItemClick(i);
        // Right after the tap, the progress bar is shown and no dialog exists yet, because the ad
        // load is answered later on the main looper.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        // Runs the posted load answer. The activity then hides the progress bar and shows the
        // dialog, whether the load succeeded or failed.
        idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void listsTitlesAndOffersTappedRowsLink() {
        String[] titles = activity.getResources().getStringArray(R.array.testArray);
        String[] urls = activity.getResources().getStringArray(R.array.urlArray);
        assertEquals(titles.length, listView.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.textTitle)).getText().toString());
            // Every row uses the same instruction drawable, whatever its title.
            assertEquals(R.drawable.instruction,
                    shadowOf(((ImageView) row.findViewById(R.id.ivIcon)).getDrawable()).getCreatedFromResId());
        }

        // Uses the last row to check the index mapping to the far end of urlArray. With five
        // titles, for example, row 4 must open urlArray[4].
        int last = titles.length - 1;
        Dialog dialog = tapRow(last);
        dialog.findViewById(R.id.txtYes).performClick();
        Intent started = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Yes opens the link with ACTION_VIEW and leaves the dialog open, which is why exit can
        // still be clicked on the same dialog afterwards.
        assertEquals(urls[last], started.getDataString());
        dialog.findViewById(R.id.txtExit).performClick();
        assertFalse(dialog.isShowing());
        // Online, the load succeeds, so no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTapStillOpensDialogWithErrorToast() {
        goOffline();
        Dialog dialog = tapRow(0);
        // Offline, the load error is reported in a toast starting with "Error: ", but the dialog
        // still opens and its link still works.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        dialog.findViewById(R.id.txtYes).performClick();
        assertEquals(activity.getResources().getStringArray(R.array.urlArray)[0],
                nextStarted(activity).getDataString());
    }

    @Test
    public void backOpensHome() {
        activity.findViewById(R.id.textBack).performClick();
        // Back starts M_Activity explicitly rather than only finishing.
        assertEquals(M_Activity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
