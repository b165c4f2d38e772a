// Stand-in for the Unity Ads SDK (an ad service): no ads are fetched; show() prints a line and
// reports the ad played to the end.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent {
    public ShowAdPlacementContent(String placementId) {
        super(placementId, "SHOW_AD");
    }

    public void show(Activity activity, IShowAdListener listener) {
        System.out.println("Unity interstitial " + placementId);
        // Both callbacks run before show returns here, unlike Unity.
        listener.onAdStarted(placementId);
        listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
        if (UnityAds.listener != null) {
            UnityAds.listener.onUnityAdsFinish(placementId, UnityAds.FinishState.COMPLETED);
        }
    }
}
