// Stand-in for the Facebook Audience Network SDK (an ad service): no ads are fetched; show() prints
// a line.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports at once, by whether the id is empty; the real SDK loads over the network and reports
     * later.
     */
    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded) {
            adListener.onAdLoaded(this);
        } else {
            adListener.onError(this, new AdError());
        }
    }

    public void show() {
        if (!loaded) {
            throw new IllegalStateException("Facebook interstitial " + placementId + " is not loaded");
        }
        System.out.println("Facebook interstitial " + placementId);
        loaded = false;
        adListener.onInterstitialDisplayed(this);
        adListener.onInterstitialDismissed(this);
    }
}
