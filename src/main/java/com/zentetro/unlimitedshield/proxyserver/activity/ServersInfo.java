/*
 * Sizes this screen's window to a fraction of the display, then shows two counts from DBHelper,
 * each placed into its own format string.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.zentetro.unlimitedshield.proxyserver.R;
import com.zentetro.unlimitedshield.proxyserver.database.DBHelper;

public class ServersInfo extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers_info);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Portrait uses 70% of the width and 30% of the height, while landscape uses 40% and 50%.
        // The int casts truncate, so a 1080 x 1920 portrait display gives a 756 x 576 window.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().setLayout((int)(width*.7), (int)(height*.3));
        } else {
            getWindow().setLayout((int)(width*.4), (int)(height*.5));
        }

        DBHelper dbHelper = new DBHelper(this);
        String countFormat = getResources().getString(R.string.info_basic);
        // The format string takes the count as its argument, and both counts are fetched on the
        // main thread as the screen opens.
        String res = String.format(countFormat, dbHelper.getCountBasic());
        TextView textView = findViewById(R.id.infoBasic);
        textView.setText(res);

        countFormat = getResources().getString(R.string.info_additional);
        res = String.format(countFormat, dbHelper.getCountAdditional());
        textView = findViewById(R.id.infoAdditional);
        textView.setText(res);



    }
}
