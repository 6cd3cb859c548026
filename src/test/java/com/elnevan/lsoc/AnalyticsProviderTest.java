/*
 * Checks that AnalyticsProvider.event passes an event's name and its attribute map on to
 * MobclickAgent, by searching the events MobclickAgent has recorded for one that matches both the
 * name and the city value.
 */
package com.elnevan.lsoc;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsProviderTest {
    @Test
    public void anAppEventReachesTheUmengSdkWithItsAttributes() {
        // The fan-out loads its adapters from hidden asset names, so the adapter is called as the fan-out would.
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> extra = new HashMap<>();
        extra.put("city", "Hangzhou");

        new AnalyticsProvider().event(app, "forecast_open", extra);

        // Any one matching event is enough, so events recorded earlier in the run do not affect
        // the result; on failure the message lists everything recorded.
        boolean found = false;
        for (MobclickAgent.Event event : MobclickAgent.getRecordedEvents()) {
            if ("forecast_open".equals(event.name)
                    && "Hangzhou".equals(event.attributes.get("city"))) {
                found = true;
            }
        }
        assertTrue(MobclickAgent.getRecordedEvents().toString(), found);
    }
}
