package com.bytedance.sdk.openadsdk.core.cache.sql;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCacheEntryTest {

    // The rule the ad cache picks a stored ad by (AdCacheStore.selectBest): an entry serves while its expiry time is
    // ahead, it holds the ad and no request has taken it (enabled marks it in use). A stored entry can't be read back
    // here: its JSON keys are hidden, so its fields share one key and it reads back expired.
    @Test
    public void onlyAnUnexpiredEntryWithItsAdAndNotInUseServes() {
        CacheBucket.CachePolicy policy = new CacheBucket.CachePolicy(0);
        long now = System.currentTimeMillis();

        assertTrue(new AdCacheStore.CacheEntry("ad", now, now + 60_000, false, "r1", 0).isUsable(policy));
        assertFalse(new AdCacheStore.CacheEntry("ad", now, now + 60_000, true, "r1", 0).isUsable(policy));
        assertFalse(new AdCacheStore.CacheEntry("ad", now, now - 1, false, "r1", 0).isUsable(policy));
        assertFalse(new AdCacheStore.CacheEntry("", now, now + 60_000, false, "r1", 0).isUsable(policy));
    }
}
