/*
 * Fills ApkInfoCache's shared record list past five hundred entries, flushes it through an empty
 * AdItem, and checks which records remain. The After method clears the static list so its records
 * do not carry over into other tests.
 */
package app.ad.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ad.nativead.AppInfo;
import app.ads.manager.AdItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApkInfoCacheTest {
    @After
    public void clearRecords() {
        ApkInfoCache.getRecords().clear();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFlushPastFiveHundredRecordsDropsTheOldestThird() {
        // the ads' flush (splash, banner, interstitial) reports the records of the ad's state, then trims the list
        List<AppInfo> records = ApkInfoCache.getRecords();
        // Starting from an empty list makes each index match its name, app0 to app500.
        records.clear();
        // 501 records is one past five hundred. Dropping the oldest third removes 501 / 3 = 167
        // records, app0 to app166. That leaves 334, with app167 at index 0 and app500 at index
        // 333.
        for (int i = 0; i < 501; i++) {
            AppInfo info = new AppInfo();
            info.appName = "app" + i;
            info.status = -1;
            records.add(info);
        }
        ApkInfoCache.flushRecords(new AdItem());
        // Advances the main looper clock by 100 ms, so posted work due by then, including the
        // trim, runs before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(334, records.size());
        assertEquals("app167", records.get(0).appName);
        assertEquals("app500", records.get(333).appName);
    }
}
