// Stand-in for the Unity Ads SDK (an ad service): no ads are fetched; a game id makes one
// placement, "video", ready at once.
package com.unity3d.services.monetization;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.HashMap;
import java.util.Map;

public class UnityMonetization {
    /** The game id given to initialize, read by the stand-in's UnityBanners. */
    public static String gameId;
    private static final Map<String, PlacementContent> ready = new HashMap<>();

    public enum PlacementContentState {
        /**
         * Only READY exists in this stub; the Unity SDK also has states such as WAITING and
         * NO_FILL.
         */
        READY
    }

    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener) {
        UnityMonetization.gameId = gameId;
        ready.clear();
        if (gameId == null || gameId.isEmpty()) {
            String message = "no game id";
            listener.onUnityServicesError(UnityServices.UnityServicesError.INVALID_ARGUMENT, message);
            if (UnityAds.listener != null) {
                UnityAds.listener.onUnityAdsError(UnityAds.UnityAdsError.INITIALIZE_FAILED, message);
            }
            return;
        }
        PlacementContent video = new ShowAdPlacementContent("video");
        ready.put("video", video);
        listener.onPlacementContentReady("video", video);
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return ready.get(placementId);
    }
}
