/*
 * Checks the per-type daily impression limit against the limit SdkContext reports. Impressions are
 * counted for type "7" one below the limit, then once more. Type "8" is left untouched throughout.
 */
package com.bytedance.sdk.openadsdk.core.counter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyCounterTest {

    // An ad type is over its daily limit once its count for the day reaches the settings' limit, not before
    @Test
    public void overLimitOnceTheDaysCountReachesTheLimit() {
        TTAppContextHolder.setContext(RuntimeEnvironment.getApplication());
        // The limit comes from the settings rather than a fixed number. With a limit of 3, for
        // example, two counts leave "7" under the limit and the third puts it over.
        int limit = SdkContext.getInstance().getCountLimit();
        assertFalse(DailyCounter.isOverLimit("7"));
        for (int i = 0; i < limit - 1; i++) {
            DailyCounter.countImpression("7");
        }
        assertFalse(DailyCounter.isOverLimit("7"));
        DailyCounter.countImpression("7");
        assertTrue(DailyCounter.isOverLimit("7"));
        // Counts are kept per type id, so reaching the limit on "7" leaves "8" unaffected.
        assertFalse(DailyCounter.isOverLimit("8"));
    }
}
