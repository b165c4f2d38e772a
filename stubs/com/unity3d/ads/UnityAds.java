// Stand-in for the Unity Ads SDK (an ad service): no ads are fetched.
package com.unity3d.ads;

public class UnityAds {
    /** The listener given to setListener, told by the stand-in's monetization classes. */
    public static IUnityAdsListener listener;

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    public static void setListener(IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }
}
