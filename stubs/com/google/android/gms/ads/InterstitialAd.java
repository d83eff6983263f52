/*
 * Stand-in for the ad SDK's InterstitialAd, with no ad network behind it: every loadAd fails with
 * no fill, so isLoaded() stays false and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final AdView.NoFillLoader loader = new AdView.NoFillLoader();

    public InterstitialAd(Context context) {
    }

    /**
     * Ignores the id, which the SDK stores and requires before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
