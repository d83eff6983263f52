/*
 * Shows the screen before a malware scan, where either of two controls opens Scanning_Activity,
 * with an interstitial ad in front of every third tap. A tap count saved under "counter_click" in
 * the "counter_prefs" preferences decides when the ad appears. Both click handlers read and bump
 * that same count, so taps on either control share one cycle. A banner ad is loaded at start and
 * is shown or hidden by its load result. The interstitial is requested once in onCreate and
 * requested again each time it closes. Back always goes to HomeActivity and closes this screen.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zentetro.unlimitedshield.proxyserver.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import pl.droidsonroids.gif.GifImageView;

public class Scan_start_activity extends AppCompatActivity {

    private String TAG="mALWARE ACIVITY";
    AdView adViewB,adViewR;
    int adcountR,adcountI;
   GifImageView malware_scan_btn;
    TextView tapToStart;
    SharedPreferences adprefsR;
    SharedPreferences.Editor adeditorR;
    SharedPreferences adprefsI;
    SharedPreferences.Editor adeditorI;

    SharedPreferences counter_prefs;
    SharedPreferences.Editor adeditor_counter_prefs;
    int counter_click;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malware_scan_start_activity);

        adViewR=findViewById(R.id.adViewR);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewR.loadAd(adRequest);
        // The banner follows its last load outcome, and a failure collapses it with GONE so it
        // takes no layout space.
        adViewR.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViewR.setVisibility(View.VISIBLE);}
            @Override
            public void onAdFailedToLoad(int errorcode) {
                adViewR.setVisibility(View.GONE);}
        });


        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        // Requested here, well before any tap, so the ad has time to load and isLoaded() can be
        // true on the first ad tap.
        requestNewInterstitial();

        tapToStart=findViewById(R.id.tap_to_start);
        tapToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                counter_prefs = getSharedPreferences("counter_prefs", MODE_PRIVATE);
                // A missing key reads as 0, so the very first tap lands in the ad branch.
                counter_click = counter_prefs.getInt("counter_click", 0);
                // Worked cycle: stored values 0, 3 and 6 take the ad branch, while 1, 2, 4 and 5
                // go straight to scanning. Each tap saves the value plus one, so the cycle carries
                // over between visits to this screen.
                if (counter_click % 3 == 0) {
                    // When the ad shows, navigation waits for onAdClosed below. When the ad is not
                    // loaded, the user goes on at once and the count still advances, so this ad
                    // slot is skipped rather than retried on the next tap.
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                    else {
                        startActivity(new Intent(Scan_start_activity.this, Scanning_Activity.class));

                    }
                    // Set on each ad-branch tap, replacing any earlier listener; onAdClosed only
                    // fires once the user dismisses the shown ad.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // An interstitial is shown once per load, so requesting a fresh one
                            // here is what gives the next third tap an ad to show.
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mInterstitialAd.loadAd(adRequest);
                            startActivity(new Intent(Scan_start_activity.this, Scanning_Activity.class));
                        }
                    });

                    counter_click++;
                    counter_prefs = getSharedPreferences("counter_prefs", MODE_PRIVATE);
                    adeditor_counter_prefs = counter_prefs.edit();
                    adeditor_counter_prefs.putInt("counter_click", counter_click);
                    // apply() writes to disk in the background, but the in-memory preferences
                    // already hold the new value, so a quick second tap reads the bumped count.
                    adeditor_counter_prefs.apply();

                } else {

                    counter_click++;
                    counter_prefs = getSharedPreferences("counter_prefs", MODE_PRIVATE);
                    adeditor_counter_prefs = counter_prefs.edit();
                    adeditor_counter_prefs.putInt("counter_click", counter_click);
                    adeditor_counter_prefs.apply();

                    startActivity(new Intent(Scan_start_activity.this, Scanning_Activity.class));

                }
            }
        });
        malware_scan_btn=findViewById(R.id.scan_btn);
        malware_scan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                counter_prefs = getSharedPreferences("counter_prefs", MODE_PRIVATE);
                counter_click = counter_prefs.getInt("counter_click", 0);
                // Same rule as the other control, over the same stored count, so alternating
                // between the two controls does not reset the cycle.
                if (counter_click % 3 == 0) {
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                    else {
                        startActivity(new Intent(Scan_start_activity.this, Scanning_Activity.class));

                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mInterstitialAd.loadAd(adRequest);
                            startActivity(new Intent(Scan_start_activity.this, Scanning_Activity.class));
                        }
                    });

                    counter_click++;
                    counter_prefs = getSharedPreferences("counter_prefs", MODE_PRIVATE);
                    adeditor_counter_prefs = counter_prefs.edit();
                    adeditor_counter_prefs.putInt("counter_click", counter_click);
                    adeditor_counter_prefs.apply();

                } else {

                    counter_click++;
                    counter_prefs = getSharedPreferences("counter_prefs", MODE_PRIVATE);
                    adeditor_counter_prefs = counter_prefs.edit();
                    adeditor_counter_prefs.putInt("counter_click", counter_click);
                    adeditor_counter_prefs.apply();

                    startActivity(new Intent(Scan_start_activity.this, Scanning_Activity.class));

                }
            }
        });


    }

    private void requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {

        // Opens HomeActivity explicitly instead of relying on the back stack, and finish() removes
        // this screen so it is not left underneath Home.
        startActivity(new Intent(this,HomeActivity.class));
        finish();
    }
}
