/*
 * Tests AdsControl directly: each case parses a small JSON config into Data.control, joins a new
 * AdsControl to one shared LinearLayout slot and a listener that logs into heard, and calls
 * initAds. It checks which banner class fills the slot for each ads_mode, which network name
 * showInterstitial returns with the listener calls that follow, and how Unity falls back to
 * StartApp.
 */
package com.branelor.platn.adsControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.branelor.platn.utils.Control;
import com.branelor.platn.utils.Data;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsControlTest {
    /**
     * Gives each network's main id a value that is not empty, so only cases that leave ids out
     * meet load failures.
     */
    static final String IDS = "'adunit_banner':'b1','adunit_inter':'i1','facebook_banner_id':'fb1',"
            + "'facebook_interstitial_id':'fi1','unityads_game_id':'g1','startapp_app_id':'s1'";
    final List<String> heard = new ArrayList<>();
    Activity activity;
    LinearLayout slot;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        slot = new LinearLayout(activity);
        activity.setContentView(slot);
    }

    /** An AdsControl joined as the app joins it, over the config that the JSON fields give. */
    AdsControl ads(String fields) {
        // Data.control is static, so each call replaces the config for the whole test.
        Data.control = new Gson().fromJson("{" + fields + "}", Control.class);
        AdsControl ads = new AdsControl();
        ads.setActivity(activity);
        ads.setContext(activity);
        ads.setAdLayout(slot);
        ads.setAdListener(new AdsControl.AdsListener() {
            @Override
            public void onAdBannerFailedToLoad(String typead) {
                heard.add("banner failed " + typead);
            }

            @Override
            public void onAdInterstitialFailedToLoad(String typead) {
                heard.add("interstitial failed " + typead);
            }

            @Override
            public void onAdIntertstitialClosed(String typead) {
                heard.add("closed " + typead);
            }
        });
        ads.initAds();
        return ads;
    }

    @Test
    public void bannerOfTheModesNetworkFillsTheSlot() {
        Object[][] cases = {{"AdMob", AdView.class}, {"Facebook", com.facebook.ads.AdView.class},
                {"startapp", Banner.class}};
        for (Object[] c : cases) {
            // The slot is shared across cases, and a count of one after each shows that a new
            // banner replaces the last one rather than joining it.
            ads("'ads_mode':'" + c[0] + "'," + IDS).showBanner();
            assertEquals(1, slot.getChildCount());
            assertSame(c[0] + "", c[1], slot.getChildAt(0).getClass());
        }
        assertEquals(List.of(), heard);

        // An empty AdMob unit id makes the banner load fail, which must reach the listener as
        // banner failed admob.
        ads("'ads_mode':'admob','adunit_banner':''").showBanner();
        assertTrue(heard.contains("banner failed admob"));
    }

    @Test
    public void interstitialTellsWhichNetworkShowed() {
        // The result is the network's lower-case name; AdMob reports its close right after
        // showing, hence closed admob.
        assertEquals("admob", ads("'ads_mode':'AdMob'," + IDS).showInterstitial());
        assertEquals(List.of("closed admob"), heard);
        assertEquals("facebook", ads("'ads_mode':'facebook'," + IDS).showInterstitial());
        assertEquals("unity", ads("'ads_mode':'unity'," + IDS).showInterstitial());
        assertEquals("startapp", ads("'ads_mode':'startapp'," + IDS).showInterstitial());
        assertEquals("error", ads("'ads_mode':'startapp'").showInterstitial());
    }

    @Test
    public void unityShowsReadyAdThenFallsBackAndFillsSlotWithItsBanner() {
        AdsControl ads = ads("'ads_mode':'unity'," + IDS);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped to catch the lines the interstitials print, and restored in
        // finally so later tests print normally.
        System.setOut(new PrintStream(printed, true));
        try {
            ads.showUnityInterstitial();
            assertTrue(printed.toString().contains("Unity interstitial video"));
            assertEquals(List.of("closed unity"), heard);
            // A second call, with the ready Unity ad already used, falls back to a StartApp
            // interstitial.
            ads.showUnityInterstitial();
            assertTrue(printed.toString().contains("StartApp interstitial s1"));
        } finally {
            System.setOut(out);
        }

        ads.showUnityBanner();
        assertSame(ads.unityBannerView, slot.getChildAt(0));

        // With no Unity game id, the slot ends with one StartApp Banner instead of a Unity banner.
        ads("'ads_mode':'unity','startapp_app_id':'s1'").showUnityBanner();
        assertEquals(1, slot.getChildCount());
        assertSame(Banner.class, slot.getChildAt(0).getClass());
    }
}
