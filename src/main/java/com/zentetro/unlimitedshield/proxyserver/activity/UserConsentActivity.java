/*
 * Shows a one-time consent screen: on first launch it reads a text asset on a worker thread,
 * renders it as HTML, and lets the start button through once a checkbox is ticked, either by hand
 * or automatically when the user scrolls to the bottom. Tapping start with the box ticked stores a
 * false flag in preferences and opens HomeActivity. On later launches the flag is already false,
 * so onCreate skips all of this setup. A separate link opens an external policy page in a browser,
 * but only when a connected network is reported.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentetro.unlimitedshield.proxyserver.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class UserConsentActivity extends Activity {
    /**
     * Mirrors the checkbox state set in its change listener, and getStartedClicked moves on only
     * while this is true.
     */
    boolean accepted = false;
    /**
     * Written by the loader thread and read on the main thread only inside the posted runnable, so
     * the text is complete before it is shown.
     */
    StringBuilder policyText = new StringBuilder();
    BufferedReader reader = null;
    ScrollView scrollView;
    TextView btnStart;
    CheckBox checkBox;
    TextView  tvInfo;
    private SharedPreferences prefs;

    /**
     * Returns true only when an active network exists and reports itself connected, and a null
     * ConnectivityManager or no active network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to views inflated
        // later, so this must run before setContentView in onCreate.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    public void getStartedClicked(View v) {
        if (accepted) // User accepted the terms and conditions
        {
            // Save the value so that the "User Consent Activity" won't be displayed next time
            prefs.edit().putBoolean("firstTimeInside", false).apply();


            startActivity(new Intent(this, HomeActivity.class));
            // Finishing after starting HomeActivity drops this screen from the back stack, so Back
            // from home does not return here.
            finish();
        } else // User didn't accept the terms and conditions
            Toast.makeText(this, "Please accept the terms and conditions.", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the read in onCreate and the write in getStartedClicked use this same preferences
        // file and key, so renaming either one brings the consent screen back.
        prefs = getSharedPreferences("SpeakCallerName", MODE_PRIVATE);

        if (prefs.getBoolean("firstTimeInside", true)) // true until the user has accepted the terms
        {
            setContentView(R.layout.privacy_dialog);
            scrollView = findViewById(R.id.scrollEnd);
            btnStart = findViewById(R.id.btn_start);
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getStartedClicked(v);
                }
            });
            tvInfo = findViewById(R.id.tv_info);

            // Load and display the terms and conditions
            Thread policyLoader = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        reader = new BufferedReader(new InputStreamReader(getAssets().open("privacy.txt")));

                        String mLine;
                        while ((mLine = reader.readLine()) != null) {
                            // Lines are joined with no separator, so "<p>A</p>" and "<p>B</p>"
                            // become "<p>A</p><p>B</p>", and any line breaks in the output must
                            // come from HTML tags.
                            policyText.append(mLine);
                        }

                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Views may only be changed on the main thread, so the result is posted to the
                    // main looper, and this runs even after an IOException, showing whatever was
                    // read so far, which may be nothing.
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Set text of TextView
                            tvInfo.setText(Html.fromHtml(policyText.toString().trim()));
                        }
                    });
                }
            });

            policyLoader.start();

            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // The end is reached when the child's bottom fits inside the visible height
                    // plus the scroll offset: with a bottom of 2000, a height of 800 and scrollY
                    // of 1200, 2000 <= 2000 ticks the box and, through its listener, sets
                    // accepted. Scrolling back up never unticks it.
                    if (scrollView.getChildAt(0).getBottom() <= (scrollView.getHeight() + scrollView.getScrollY()))
                        checkBox.setChecked(true);
                }
            });

            findViewById(R.id.tv_pris).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    policyClicked(v);
                }
            });

            // Assigned after the scroll listener is registered, which works because that listener
            // reads checkBox only on scroll events that come once onCreate has returned.
            checkBox = findViewById(R.id.checkbox);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    accepted = isChecked;

                    // Swaps the button's background and text colour so it looks enabled only while
                    // the terms are accepted.
                    if (accepted) {
                        btnStart.setBackgroundResource(R.drawable.custum_button_green_background);
                        btnStart.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        btnStart.setBackgroundResource(R.drawable.custum_background_my);
                        btnStart.setTextColor(getResources().getColor(R.color.mainScreen));
                    }
                }
            });
        }
    }

    @SuppressLint("WrongConstant")
    public void policyClicked(View view)
    {
        if(isNetworkAvailable())
        {
            try{
                Intent getPrivacyPolicy = new Intent(android.content.Intent.ACTION_VIEW);
                getPrivacyPolicy.setData(Uri.parse("https://policy.example/home"));
                startActivity(getPrivacyPolicy);
            }catch (ActivityNotFoundException e ){
                e.printStackTrace();
            }

        }else{
            Toast.makeText(getApplicationContext(),"No interent availabe !",
                    Toast.LENGTH_SHORT).show();
        }

    }
}
