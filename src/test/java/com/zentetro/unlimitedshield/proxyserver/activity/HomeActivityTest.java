/*
 * Robolectric test that builds a set-up HomeActivity, clicks each button and checks which activity
 * class was started, then presses Back and checks that the rating screen starts and Home finishes.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zentetro.unlimitedshield.proxyserver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    private String nextStarted() {
        // getNextStartedActivity consumes the intent it returns. When nothing was started it
        // returns null, and getComponent then fails with a NullPointerException.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensScanStartServersInfoAndOnBackRating() {
        home.findViewById(R.id.scan_btn).performClick();
        assertEquals(Scan_start_activity.class.getName(), nextStarted());
        home.findViewById(R.id.servers_info_btn).performClick();
        assertEquals(ServersInfo.class.getName(), nextStarted());

        home.onBackPressed();
        assertEquals(backdialoge.class.getName(), nextStarted());
        assertTrue(home.isFinishing());
    }
}
