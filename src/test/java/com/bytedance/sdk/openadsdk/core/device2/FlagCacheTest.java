package com.bytedance.sdk.openadsdk.core.device2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlagCacheTest {

    // A saved flag is read back within the window asked for and not past it; reading all flags drops entries older
    // than three days from the store. (The entry's field names are hidden strings, read as the empty name, so the
    // value and the time share one field and the value reads back false; the store's name is hidden too, so other
    // stores share it and the test starts from an empty one.)
    @Test
    public void flagsExpireByWindowAndStaleOnesAreDropped() {
        TTAppContextHolder.setContext(RuntimeEnvironment.getApplication());
        FlagCache.StorageHolder.getStorage().clear();
        FlagCache.saveFlag("https://a.example/x", Boolean.TRUE);

        assertNotNull(FlagCache.getFlag("https://a.example/x", 60_000L));
        assertNull(FlagCache.getFlag("https://a.example/x", -1L));

        FlagCache.StorageHolder.getStorage().put("stale", "{\"\":0}");
        FlagCache.loadAllFlags(60_000L);
        assertFalse(FlagCache.StorageHolder.getStorage().contains("stale"));
        assertTrue(FlagCache.StorageHolder.getStorage().contains("https://a.example/x"));
    }
}
