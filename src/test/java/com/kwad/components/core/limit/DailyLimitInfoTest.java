/*
 * Checks DailyLimitInfo.checkLimit, which reads and updates the info's lastTime and dailyCount. An
 * allowed call increments dailyCount. A call is refused when it comes too soon after the last
 * show, or when the count is already above the cap.
 */
package com.kwad.components.core.limit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyLimitInfoTest {
    /**
     * Setting lastTime two hours back puts the last show outside the interval, so only the cap
     * decides.
     */
    private static final long HOUR = 60L * 60L * 1000L;

    @Test
    public void firstShowIsAllowedAndCounted() {
        DailyLimitInfo info = new DailyLimitInfo();
        assertTrue(info.checkLimit(1, 3));
        assertEquals(1, info.dailyCount);
    }

    @Test
    public void countAtTheCapIsStillAllowedOneAboveIsNot() {
        DailyLimitInfo info = new DailyLimitInfo();
        info.lastTime = System.currentTimeMillis() - 2 * HOUR;
        info.dailyCount = 3;
        assertTrue(info.checkLimit(1, 3));
        assertEquals(4, info.dailyCount);
        // a show within the interval is refused even under the cap
        assertFalse(info.checkLimit(1, 5));

        info.lastTime = System.currentTimeMillis() - 2 * HOUR;
        // The count is now 4, above cap 3, so the call is refused even outside the interval.
        assertFalse(info.checkLimit(1, 3));
    }
}
