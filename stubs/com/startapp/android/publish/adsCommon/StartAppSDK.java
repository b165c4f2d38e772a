// Stand-in for the StartApp SDK (an ad service): no ads are fetched.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    /** The app id given to init, read by the stand-in's Banner and StartAppAd. */
    public static String appId;

    public static void init(Activity activity, String accountId, String appId) {
        StartAppSDK.appId = appId;
    }
}
