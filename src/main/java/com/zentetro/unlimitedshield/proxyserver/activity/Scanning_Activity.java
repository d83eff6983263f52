/*
 * Runs a timed walk over the installed non-system apps, showing each one in a list and on a
 * circular progress bar, then shows a result panel. onCreate gathers the apps into appsLists, sets
 * the per-app progress step and starts a worker thread. That thread only posts a message every 500
 * ms, while the main-thread handler does all view updates and advances the shared counter. When
 * counter reaches the list size, the worker sends a final message and stops, and the handler swaps
 * the list for the result panel.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentetro.unlimitedshield.proxyserver.R;
import com.zentetro.unlimitedshield.proxyserver.adapter.AppsListAdapter;
import com.zentetro.unlimitedshield.proxyserver.model.AppList;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jackandphantom.circularprogressbar.CircleProgressbar;

import java.util.ArrayList;
import java.util.List;

public class Scanning_Activity extends AppCompatActivity {
    RelativeLayout main_layout;
    RecyclerView recyclerView;

    TextView counter_tv, package_name_tv, scanned_result_tv, threat_result_tv;
    CircleProgressbar circleProgressbar;
    RelativeLayout result_layout;

    boolean isRunning = false;
    Thread thread;
    int counter = 0;
    int progress = 0, progressValue = 0;
    AppsListAdapter adapter;
    AdView adViewB, adViewR;
    int adcountR, adcountI;
    SharedPreferences adprefsR;
    SharedPreferences.Editor adeditorR;
    SharedPreferences adprefsI;
    SharedPreferences.Editor adeditorI;

    SharedPreferences counter_prefs;
    SharedPreferences.Editor adeditor_counter_prefs;
    int counter_click;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malware_scanning);
        adViewR = findViewById(R.id.adViewR);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewR.loadAd(adRequest);
        // Each banner collapses with GONE on a failed load, so the layout gives up its space.
        adViewR.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViewR.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                adViewR.setVisibility(View.GONE);
            }
        });

        adViewB = findViewById(R.id.adViewB);
        AdRequest adRequestB = new AdRequest.Builder().build();
        adViewB.loadAd(adRequestB);
        adViewB.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViewB.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                adViewB.setVisibility(View.GONE);
            }
        });


        recyclerView = findViewById(R.id.recyclerView);
        counter_tv = findViewById(R.id.counter_tv);
        package_name_tv = findViewById(R.id.package_name_tv);
        circleProgressbar = findViewById(R.id.circle_progressbar);
        scanned_result_tv = findViewById(R.id.scanned_result_tv);
        main_layout = findViewById(R.id.main_layout);
        result_layout = findViewById(R.id.result_layout);
        result_layout.setVisibility(View.GONE);
        threat_result_tv = findViewById(R.id.threat_result_tv);
        // The panel stays hidden until the final message; once shown, a tap on it leaves through
        // the activity's default back behaviour.
        result_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        sendApplist = new ArrayList<>();
        // Labels and icons for every listed app are loaded here on the main thread before scanning
        // starts.
        appsLists = getInstalledApps();
        // No user apps means nothing to divide the progress over
        progressValue = appsLists.isEmpty() ? 0 : 100 / appsLists.size();
        loadRecylerView(counter);
        startScanning();

    }

    public void scrollRecyclerView() {
        // Posting puts the scroll on the view's message queue, so it runs after work already
        // queued there, such as a pending layout.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                recyclerView.smoothScrollToPosition(adapter.getItemCount());
            }
        });

    }

    private void loadRecylerView(int counter) {
        // Built over sendApplist, which starts empty; the handler adds one app per tick through
        // addItem rather than filling it here.
        adapter = new AppsListAdapter(sendApplist, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }

    List<AppList> appsLists;
    List<AppList> sendApplist;

    /**
     * Keeps only packages without FLAG_SYSTEM and skips this app's own package, wrapping each in
     * an AppList with its label, icon and package name.
     */
    private List<AppList> getInstalledApps() {

        List<AppList> res = new ArrayList<AppList>();
        List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if (!isSystemPackage(p) && !p.packageName.equals(this.getPackageName())) {
                String appname = p.applicationInfo.loadLabel(getPackageManager()).toString();
                Drawable roundIcon = p.applicationInfo.loadIcon(getPackageManager());
                String packagename = p.packageName;

                res.add(new AppList(appname, roundIcon, packagename));

            }

        }


        return res;
    }

    private boolean isSystemPackage(PackageInfo pkgInfo) {
        // FLAG_SYSTEM is a single bit in the flags mask, so any non-zero AND marks the package as
        // a system app.
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private void startScanning() {

        isRunning = true;


        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // isRunning is cleared either below, after the final message, or by onDestroy, and
                // the loop exits on its next check.
                while (isRunning) {
                    try {
                        // The worker only reads counter; the handler increments it, so arg2
                        // carries the index the handler is about to show. With an empty app list,
                        // the first pass sends the final message at once.
                        if (counter < appsLists.size()) {
                            Message msg = handler.obtainMessage();
                            msg.arg1 = 1;
                            msg.arg2 = counter;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = handler.obtainMessage();
                            msg.arg1 = 0;
                            handler.sendMessage(msg);
                            isRunning = false;

                        }
                        // Sets the pace at half a second per app: 20 apps take about 10 s, because
                        // 20 ticks run before the final message.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        thread.start();
    }

    @Override
    protected void onDestroy() {
        // Leaving mid-scan ends the worker's loop and drops its pending ticks.
        isRunning = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.arg1 == 1) {
                circleProgressbar.setProgress(progress + progressValue);
                // Rechecked here against the live counter, since that value is what indexes
                // appsLists.
                if (counter < appsLists.size()) {
                    package_name_tv.setText(appsLists.get(counter).getPackageName());
                    adapter.addItem(appsLists.get(counter));

                }
                counter++;

                counter_tv.setText("" + counter);
                // The step comes from integer division and can fall short of 100. With 7 apps it
                // is 100 / 7 = 14, so the seventh tick sets 98, and this line lifts the bar to
                // 100.
                if (counter == appsLists.size()) {
                    circleProgressbar.setProgress(100);
                }
                progress += progressValue;
            } else if (msg.arg1 == 0) {

                scanned_result_tv.setText(getResources().getString(R.string.youaresecured));
                // counter equals the number of apps handled, and it is prefixed to the
                // filesscanned string.
                threat_result_tv.setText(counter + getResources().getString(R.string.filesscanned));
                result_layout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    };
}
