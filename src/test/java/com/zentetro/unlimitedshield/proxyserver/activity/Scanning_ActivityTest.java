/*
 * Drives the scanning screen against a faked package list. It installs user and system packages
 * and lets the scan's worker run while the main looper is drained. It then checks the listed rows,
 * the counters and the result texts. A second case scans with no user apps at all.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zentetro.unlimitedshield.proxyserver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Scanning_ActivityTest {

    /**
     * Registers a package with the shadow PackageManager so the scan sees it as installed; flags
     * decide whether it is a system app, and the scan is expected to leave system apps out.
     */
    private static void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the scan as the app does, the main looper kept idle while the worker ticks. */
    private static Scanning_Activity scanToTheEnd() throws InterruptedException {
        Scanning_Activity scan = Robolectric.buildActivity(Scanning_Activity.class).setup().get();
        View result = scan.findViewById(R.id.result_layout);
        // At most 500 rounds of 20 ms, about 10 seconds, each draining the main looper so that
        // what the worker posts gets applied. The loop stops as soon as the result layout is
        // visible.
        for (int i = 0; i < 500 && result.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the polling ran out, this fails on the visibility mismatch rather than hanging.
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(scan.getString(R.string.youaresecured),
                ((TextView) scan.findViewById(R.id.scanned_result_tv)).getText().toString());
        return scan;
    }

    private static String text(Scanning_Activity scan, int id) {
        return ((TextView) scan.findViewById(id)).getText().toString();
    }

    @Test
    public void walksTheUserAppsOnlyThenShowsHowManyWereScanned() throws Exception {
        install("com.example.alpha", 0);
        install("com.example.beta", 0);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.gamma", 0);

        Scanning_Activity scan = scanToTheEnd();

        RecyclerView list = scan.findViewById(R.id.recyclerView);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Creates and binds a fresh holder for each position, so the check reads the adapter's
            // data in order whatever rows the RecyclerView itself has laid out.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            listed.add(((TextView) row.itemView.findViewById(R.id.package_name)).getText().toString());
        }
        // Expects the FLAG_SYSTEM package to be left out and the other three kept in install
        // order.
        assertEquals(Arrays.asList("com.example.alpha", "com.example.beta", "com.example.gamma"), listed);
        assertEquals("3", text(scan, R.id.counter_tv));
        assertEquals("com.example.gamma", text(scan, R.id.package_name_tv));
        // The count and the filesscanned string are joined with nothing between them: three user
        // apps give "3" followed by that text.
        assertEquals("3" + scan.getString(R.string.filesscanned), text(scan, R.id.threat_result_tv));
    }

    @Test
    public void withNoUserAppsItEndsAtZero() throws Exception {
        Scanning_Activity scan = scanToTheEnd();

        assertEquals("0" + scan.getString(R.string.filesscanned), text(scan, R.id.threat_result_tv));
    }
}
