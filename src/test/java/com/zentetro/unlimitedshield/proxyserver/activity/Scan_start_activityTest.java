/*
 * Checks the scan start screen. Its banner is hidden once the ad stub's no-fill answer is
 * delivered. Both tap targets start the scanning screen and raise one shared click counter in
 * counter_prefs. Back returns to Home and finishes the screen.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.zentetro.unlimitedshield.proxyserver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Scan_start_activityTest {

    private final Scan_start_activity start =
            Robolectric.buildActivity(Scan_start_activity.class).setup().get();

    private void tapOpensScanningAndCounts(int viewId, int count) {
        start.findViewById(viewId).performClick();
        assertEquals(Scanning_Activity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // Mode 0 is MODE_PRIVATE. The counter lives in counter_prefs across taps, so the expected
        // count is cumulative within one test: 1 after the first tap, 2 after the second.
        assertEquals(count, start.getSharedPreferences("counter_prefs", 0).getInt("counter_click", 0));
    }

    @Test
    public void bothTapTargetsOpenTheScanAndShareOneCount() {
        // The stub only posts its no-fill callback, so the main looper has to be drained before
        // the banner's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, start.findViewById(R.id.adViewR).getVisibility());

        // Count 0 tries the interstitial, which never loads; count 1 goes straight to the scan.
        tapOpensScanningAndCounts(R.id.tap_to_start, 1);
        tapOpensScanningAndCounts(R.id.scan_btn, 2);
    }

    @Test
    public void backOpensHome() {
        start.onBackPressed();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
