// Stand-in for the StartApp SDK (an ad service): no ads are fetched; showAd prints a line.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        System.out.println("StartApp interstitial " + StartAppSDK.appId);
    }
}
