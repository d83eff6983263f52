/*
 * Shows a full-screen splash, then after a fixed delay routes the user to UserConsentActivity or
 * HomeActivity. When an interstitial is ready, it is shown in front of Home. The ad is requested
 * in onCreate so it has the 3 s wait to load. Once the ad is shown, its close listener is the only
 * path onward to Home.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.zentetro.unlimitedshield.proxyserver.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public  class Splash_Activity extends AppCompatActivity {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    InterstitialAd mInterstitialAd;

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the fullscreen
        // flag come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        requestNewInterstitial();

        // Registered before any show, so every path that shows the ad ends here: the next ad is
        // requested, Home opens, and the splash is finished so it is not left underneath Home.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                requestNewInterstitial();
                startActivity(new Intent(Splash_Activity.this,HomeActivity.class));
                finish();

            }
        });

        handler = new Handler();

        // After 3 s, the first run clears the flag and goes to UserConsentActivity without an ad,
        // as does every run until the terms there are accepted. Later runs show the interstitial if
        // it has loaded by then, or else go straight to HomeActivity.
        handler.postDelayed(new Runnable() {


            @Override
            public void run() {
                // Both reads default to true, so a missing key in either store sends the user to
                // consent.
                if (preferences.getBoolean("isfirstrun", true)
                        || getSharedPreferences("SpeakCallerName", MODE_PRIVATE).getBoolean("firstTimeInside", true)) {
                    editor = preferences.edit();
                    editor.putBoolean("isfirstrun", false);
                    editor.apply();

                    startActivity(new Intent(Splash_Activity.this, UserConsentActivity.class));
                    finish();
                } else {
                    // When the ad shows, the splash stays open until onAdClosed above moves on.
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                    else{
                        startActivity(new Intent(Splash_Activity.this, HomeActivity.class));
                        finish();
                    }
                }

            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Leaving within the 3 s drops the delayed check, so nothing opens after the user has gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
