package com.bytedance.sdk.openadsdk.core.plugin.frequency;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.ats.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ShowFrequencyLimiterTest {

    // The shows kept for the frequency rules are capped at 100 entries, the one just recorded always kept.
    // (Types and store keys are hidden strings, which read as the empty name: the type "" matches both show kinds,
    // so each record passes the cap twice and the set ends at 100 or one under it.)
    @Test
    public void recordedShowsAreCappedAtAHundred() {
        Context context = RuntimeEnvironment.getApplication();
        TTAppContextHolder.setContext(context);
        ShowFrequencyLimiter limiter = ShowFrequencyLimiter.getInstance();
        // SpManager keeps one store per name for the process, opened on the context of the test that asked first, and
        // other stores share the hidden name: read the store the limiter writes, and start it empty
        DiskCache store = SpManager.getDiskCache(limiter.getPrefsName());
        store.clear();
        long now = System.currentTimeMillis();

        for (int i = 0; i < 150; i++) {
            limiter.recordShow("", (now + i) + "a");
        }

        Set<String> shows = store.getStringSet("", null);
        assertTrue(shows.size() <= 100 && shows.size() >= 99);
        assertTrue(shows.contains((now + 149) + "a"));
    }
}
