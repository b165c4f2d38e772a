/*
 * Fetches the ad config from the config_url string, keeps it in Data.control, and only then joins
 * an AdsControl to this activity and its adLayout view before starting the ads and asking for a
 * banner. All ad work waits inside the request's result callback, so nothing about ads runs until
 * the config has arrived and parsed.
 */
package com.branelor.obtunemusic;

import android.app.Activity;
import android.os.Bundle;

import com.branelor.http.MyHttpRequest;
import com.branelor.platn.adsControl.AdsControl;
import com.branelor.platn.utils.Control;
import com.branelor.platn.utils.Data;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Fetches the ad config, then sets the ads going and shows a banner in the ad slot.
 */
public class MainActivity extends Activity {
    AdsControl adsControl = new AdsControl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new MyHttpRequest(this, getString(R.string.config_url), "Loading...", new MyHttpRequest.OnGetResultInterface() {
            @Override
            public void gotResult(String result) {
                // This runs on the main thread, as MyHttpRequestTest checks, so the views below
                // may be touched here.
                try {
                    Data.control = new Gson().fromJson(result, Control.class);
                } catch (JsonSyntaxException e) {
                    // The error text, not a config: the retry dialog lets the user try again.
                    return;
                }
                adsControl.setActivity(MainActivity.this);
                adsControl.setContext(MainActivity.this);
                adsControl.setAdLayout(findViewById(R.id.adLayout));
                adsControl.setAdListener(new AdsControl.AdsListener() {
                    @Override
                    public void onAdBannerFailedToLoad(String typead) {
                        // A failed banner gives way to the backup banner; in MainActivityTest, a
                        // facebook config with an empty banner id ends with a StartApp banner in
                        // the slot.
                        adsControl.showBannerBackup();
                    }

                    @Override
                    public void onAdInterstitialFailedToLoad(String typead) {
                    }

                    @Override
                    public void onAdIntertstitialClosed(String typead) {
                    }
                });
                adsControl.initAds();
                adsControl.showBanner();
            }
        });
    }
}
