/*
 * Checks the consent screen. The terms text shown comes from the privacy.txt asset. Start only
 * proceeds once the checkbox is ticked, and its text color follows the box. The policy link opens
 * a web page only when a network is present.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentetro.unlimitedshield.proxyserver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UserConsentActivityTest {

    private final UserConsentActivity consent =
            Robolectric.buildActivity(UserConsentActivity.class).setup().get();

    @Test
    public void showsTheTermsFromAssets() throws Exception {
        String terms;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(consent.getAssets().open("privacy.txt")))) {
            // The expected text is built from the same asset, so the check holds for any content
            // of privacy.txt.
            terms = reader.lines().collect(Collectors.joining());
        }
        TextView info = consent.findViewById(R.id.tv_info);
        // The text can arrive after setup, so this polls up to 100 times at 20 ms, about 2
        // seconds, draining the main looper each round until the view is no longer empty.
        for (int i = 0; i < 100 && info.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Html.fromHtml(terms.trim()).toString(), info.getText().toString());
    }

    @Test
    public void startNeedsTheBoxTicked() {
        TextView start = consent.findViewById(R.id.btn_start);
        CheckBox box = consent.findViewById(R.id.checkbox);

        start.performClick();
        assertEquals("Please accept the terms and conditions.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(consent).getNextStartedActivity());

        // Toggling the box back and forth checks that the color follows every change: white when
        // ticked, mainScreen when not.
        box.setChecked(true);
        assertEquals(consent.getResources().getColor(R.color.white), start.getCurrentTextColor());
        box.setChecked(false);
        assertEquals(consent.getResources().getColor(R.color.mainScreen), start.getCurrentTextColor());
        box.setChecked(true);
        start.performClick();

        // Accepting stores firstTimeInside as false, the flag the splash screen reads to skip
        // consent on later runs.
        assertFalse(consent.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE)
                .getBoolean("firstTimeInside", true));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyLinkNeedsANetwork() {
        consent.findViewById(R.id.tv_pris).performClick();
        // With the shadow's default active network in place, the link opens the policy address as
        // a VIEW intent.
        Intent page = shadowOf(consent).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://policy.example/home", page.getDataString());

        // Clearing the active network on the shadow makes the connectivity check report no
        // network, so the second click must show the toast and start nothing.
        shadowOf(consent.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        consent.findViewById(R.id.tv_pris).performClick();
        assertEquals("No interent availabe !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(consent).getNextStartedActivity());
    }
}
