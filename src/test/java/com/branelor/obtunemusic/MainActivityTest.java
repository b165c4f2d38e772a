/*
 * Checks that MainActivity fills its ad slot with the banner that the served config asks for. Each
 * start builds a fresh activity, waits until the slot holds a view, and then demands exactly one.
 */
package com.branelor.obtunemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.LinearLayout;

import com.branelor.http.TestServer;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Starts the app against the test server on the port of the config_url setting. */
    static Class<?> bannerAfterStart() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout slot = activity.findViewById(R.id.adLayout);
        TestServer.await(() -> slot.getChildCount() > 0);
        assertEquals(1, slot.getChildCount());
        return slot.getChildAt(0).getClass();
    }

    @Test
    public void startShowsTheBannerThatTheConfigAsksFor() throws Exception {
        // The port is fixed because the app takes its URL from a resource string, not from the
        // test.
        TestServer server = new TestServer(8765);
        try {
            server.answer = "{'ads_mode':'admob','adunit_banner':'b1','adunit_inter':'i1','startapp_app_id':'s1'}";
            assertSame(AdView.class, bannerAfterStart());
            // Facebook with an empty banner id fails to load, so the backup path leaves a StartApp
            // Banner instead.
            server.answer = "{'ads_mode':'facebook','facebook_banner_id':'','startapp_app_id':'s1'}";
            assertSame(Banner.class, bannerAfterStart());
        } finally {
            server.stop();
        }
    }
}
