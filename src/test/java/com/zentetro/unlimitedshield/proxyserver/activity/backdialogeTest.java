/*
 * Checks the rating screen. A low star lights the stars up to it and opens an email chooser, while
 * a high star opens the store page for this package. The two text buttons go Home or only close,
 * and the banner hides without a network.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.zentetro.unlimitedshield.proxyserver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class backdialogeTest {

    private static backdialoge launch() {
        return Robolectric.buildActivity(backdialoge.class).setup().get();
    }

    private static int starShown(backdialoge rating, int id) {
        // Reads which drawable resource a star was last given, through the shadow drawable's
        // source id.
        return shadowOf(((ImageView) rating.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void lowStarLightsUpToItAndOpensFeedbackEmail() {
        backdialoge rating = launch();

        // Star two counts as low: stars one and two turn on, three stays off, and feedback goes by
        // email rather than to the store.
        rating.findViewById(R.id.rate_iv2).performClick();

        assertEquals(R.drawable.star_check, starShown(rating, R.id.rate_iv1));
        assertEquals(R.drawable.star_check, starShown(rating, R.id.rate_iv2));
        assertEquals(R.drawable.star_uncheck, starShown(rating, R.id.rate_iv3));
        Intent chooser = shadowOf(rating).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, so the action and address are
        // checked on that inner intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void highStarOpensThisPackagesStorePage() {
        backdialoge rating = launch();

        // Star four counts as high; star three is not exercised, so the exact split between the
        // two outcomes is not pinned down here.
        rating.findViewById(R.id.rate_iv4).performClick();

        Intent store = shadowOf(rating).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI is built from the running package name, so it follows whatever application
        // id the build uses.
        assertEquals("market://details?id=" + rating.getPackageName(), store.getDataString());
    }

    @Test
    public void noOpensHomeWhileExitOnlyCloses() {
        backdialoge rating = launch();
        rating.findViewById(R.id.no_tv).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(rating).getNextStartedActivity().getComponent().getClassName());

        rating = launch();
        rating.findViewById(R.id.rateplaystore_tv).performClick();
        assertTrue(rating.isFinishing());
        // The rateplaystore_tv click finishes the screen without starting any activity.
        assertNull(shadowOf(rating).getNextStartedActivity());
    }

    @Test
    public void bannerIsHiddenWithoutANetwork() {
        assertEquals(View.VISIBLE, launch().findViewById(R.id.adView1).getVisibility());

        // Network state is read on each launch, so clearing it on the application's shadow before
        // the second launch hides only that instance's banner.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        assertEquals(View.GONE, launch().findViewById(R.id.adView1).getVisibility());
    }
}
