/*
 * One static helper that asks the system connectivity service for the active network and reports
 * whether it is connected.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * True when the active network is connected; false when there is no ConnectivityManager or no
     * active network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // isConnected rules out a network that exists but is still connecting or is disconnecting;
        // only a fully connected one counts.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
