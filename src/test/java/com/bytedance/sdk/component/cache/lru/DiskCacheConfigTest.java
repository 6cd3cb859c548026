/*
 * Checks the sizes DiskCacheConfig chooses from the free storage reported through ShadowStatFs.
 * The first config gets a sixteenth of free space for disk and 5 to 10 MiB for memory, lives under
 * the files directory, loads on start and is encrypted. A config made afterwards with create gets
 * half those sizes, raised to the lower bounds where needed.
 */
package com.bytedance.sdk.component.cache.lru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.bytedance.sdk.component.cache.CacheConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheConfigTest {

    @Test
    public void defaultPolicyTakesASixteenthOfFreeSpaceWithinBoundsAndLaterOnesHalveIt() {
        // 50000 free blocks of 4 KiB: a sixteenth is 12.5 MiB, between the 10 and 30 MiB bounds
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        Context context = RuntimeEnvironment.getApplication();

        // init must run before getInstance; it is given a null second argument here.
        DiskCacheConfig.init(context, null);
        CacheConfig config = DiskCacheConfig.getInstance();
        // Trace: 50000 blocks times 4096 bytes is 204,800,000, and a sixteenth of that is
        // 12,800,000 bytes.
        assertEquals(50000L * 4096 / 16, config.getMaxSize());
        assertTrue(config.getMemorySize() >= 5 * 1024 * 1024 && config.getMemorySize() <= 10 * 1024 * 1024);
        assertTrue(config.getDirectory().isDirectory());
        assertTrue(config.getDirectory().getPath().startsWith(context.getFilesDir().getPath()));
        assertTrue(config.isLoadOnStart());
        assertTrue(config.isEncrypted());

        // a further cache takes half of the first one's sizes, but never less than the lower bounds
        CacheConfig second = DiskCacheConfig.create(new File(context.getCacheDir(), "second"));
        // Half of 12,800,000 is 6,400,000, below the 10 MiB floor, so the floor of 10,485,760
        // bytes is used.
        assertEquals(10L * 1024 * 1024, second.getMaxSize());
        assertEquals(Math.max(config.getMemorySize() / 2, 5 * 1024 * 1024), second.getMemorySize());
    }
}
