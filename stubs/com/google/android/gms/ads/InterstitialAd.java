// Stand-in for Google Mobile Ads' InterstitialAd (not the real library): ads are not rebuilt
// here, so no interstitial ever loads and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
