// Stand-in for the Google Mobile Ads SDK (an ad service): no ads are fetched; show() prints a line.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(1); // no ad unit id: an invalid request
        }
    }

    /**
     * Closes at once; the real ad waits for the user.
     */
    public void show() {
        System.out.println("AdMob interstitial " + adUnitId);
        if (loaded) {
            loaded = false;
            adListener.onAdClosed();
        }
    }
}
