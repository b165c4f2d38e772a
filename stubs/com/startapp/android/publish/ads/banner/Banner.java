// Stand-in for the StartApp SDK (an ad service): no ads are fetched; the banner is an orange box
// named StartApp, received once StartAppSDK.init was given an app id.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends TextView {
    public Banner(Activity activity) {
        super(activity);
        setText("StartApp");
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFF9800);
        setGravity(Gravity.CENTER);
        setPadding(48, 48, 48, 48);
    }

    public void setBannerListener(BannerListener bannerListener) {
        if (StartAppSDK.appId == null || StartAppSDK.appId.isEmpty()) {
            bannerListener.onFailedToReceiveAd(this);
        } else {
            bannerListener.onReceiveAd(this);
        }
    }
}
