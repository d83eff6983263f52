/*
 * Sets two click listeners in onCreate, each starting another activity on top of this one with an
 * explicit intent, and replaces the default Back behaviour with starting the rating screen
 * followed by finish.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zentetro.unlimitedshield.proxyserver.R;

/**
 * The hub every screen returns to: it opens the scan start screen and the servers info window.
 * Back opens the rating screen and closes this one.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.scan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, Scan_start_activity.class));
            }
        });
        findViewById(R.id.servers_info_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, ServersInfo.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, backdialoge.class));
        // Finishing after the start leaves no instance of this screen beneath the rating screen,
        // so a way back from there has to start HomeActivity anew.
        finish();
    }
}
