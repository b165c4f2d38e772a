// Stand-in for the Unity Ads SDK (an ad service): no ads are fetched; the banner is a dark grey box
// named Unity, loaded once Unity was initialized with a game id.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.unity3d.services.monetization.UnityMonetization;

public class UnityBanners {
    private static IUnityBannerListener bannerListener;

    public static void setBannerListener(IUnityBannerListener listener) {
        bannerListener = listener;
    }

    public static void loadBanner(Activity activity, String placementId) {
        if (bannerListener == null) {
            return;
        }
        if (UnityMonetization.gameId == null || UnityMonetization.gameId.isEmpty()) {
            bannerListener.onUnityBannerError("Unity is not initialized with a game id");
            return;
        }
        TextView view = new TextView(activity);
        view.setText("Unity");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF424242);
        view.setGravity(Gravity.CENTER);
        view.setPadding(48, 48, 48, 48);
        bannerListener.onUnityBannerLoaded(placementId, view);
    }
}
