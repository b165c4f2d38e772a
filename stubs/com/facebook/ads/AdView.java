// Stand-in for the Facebook Audience Network SDK (an ad service): no ads are fetched; the banner
// is an indigo box named Facebook.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Facebook");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF3B5998);
        setGravity(Gravity.CENTER);
        setPadding(48, 48, 48, 48);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answers at once; the real SDK answers after a network load.
     */
    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            adListener.onError(this, new AdError());
        } else {
            adListener.onAdLoaded(this);
        }
    }
}
