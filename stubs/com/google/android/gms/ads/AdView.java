/*
 * Stand-in for the ad SDK's AdView, with no ad network behind it: a plain view that the layouts
 * hold, whose every loadAd fails with no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View with no children here, whereas the SDK's AdView is a ViewGroup that holds the ad it
 * loads.
 */
public class AdView extends View {
    private final NoFillLoader loader = new NoFillLoader();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }

    /**
     * Answers every load with no fill, posted to the main thread, to whichever listener is set by
     * then: the app sets its listener right after loadAd.
     */
    static class NoFillLoader {
        /** The ad SDK's code for a request that no ad answered. */
        private static final int ERROR_CODE_NO_FILL = 3;

        AdListener listener;

        void load() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                    }
                }
            });
        }
    }
}
