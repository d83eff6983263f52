/*
 * Stand-in for the ad SDK's AdRequest, which no package registry here serves: an ad request that
 * carries nothing, since the stand-in reaches no ad network.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
