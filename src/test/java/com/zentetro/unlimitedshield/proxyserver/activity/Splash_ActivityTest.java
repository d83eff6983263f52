/*
 * Covers where the splash screen goes after its delay. The first run clears isfirstrun and opens
 * consent. A later run without accepted terms still opens consent. A run with both flags cleared
 * opens Home, and leaving early starts nothing.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Splash_ActivityTest {

    private Splash_Activity launchAndWait() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // idleFor advances the looper clock three seconds and runs the tasks that fall due, so the
        // splash's delayed navigation must fall within that time for the finishing check to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void firstRunClearsTheFlagAndOpensConsent() {
        Splash_Activity splash = launchAndWait();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(splash);
        assertFalse(preferences.getBoolean("isfirstrun", true));
        assertEquals(UserConsentActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentIsAskedAgainUntilTheTermsAreAccepted() {
        launchAndWait();
        // The first launch clears isfirstrun, so the second takes the later-run path, which still
        // opens consent because firstTimeInside was never cleared.
        Splash_Activity splash = launchAndWait();

        assertEquals(UserConsentActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunOpensHomeWhenNoAdHasLoaded() {
        // Both flags false mean a returning user who has accepted the terms. apply() updates the
        // in-memory preferences at once, so the launch below reads them. The ad stub never loads,
        // which is why Home is expected here.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("isfirstrun", false).apply();
        RuntimeEnvironment.getApplication().getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE)
                .edit().putBoolean("firstTimeInside", false).apply();

        Splash_Activity splash = launchAndWait();

        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheDelayOpensNothing() {
        ActivityController<Splash_Activity> controller = Robolectric.buildActivity(Splash_Activity.class).setup();
        controller.get().onBackPressed();
        // Back and destroy happen before the clock is advanced, so the pending delayed navigation
        // must not start anything once the activity is gone.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
