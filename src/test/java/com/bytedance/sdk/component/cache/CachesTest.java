/*
 * Exercises three caches. DiskCache stores bytes under a directory, and a second instance over the
 * same directory reads them back. LruCache2 drops its least recently used entry once past
 * capacity. PrefsCache writes values through to SharedPreferences supplied by a provider
 * registered with AutoService.
 */
package com.bytedance.sdk.component.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.component.cache.disk.DiskCache;
import com.bytedance.sdk.component.cache.lru.LruCache2;
import com.bytedance.sdk.component.cache.prefs.PrefsCache;
import com.bytedance.sdk.component.storage.SharedPrefsProvider;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class CachesTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the disk
     * caches start empty.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void diskCacheKeepsBytesAcrossInstances() throws Exception {
        DiskCache cache = new DiskCache(tmp.getRoot(), 1024, null);
        byte[] template = "{\"id\":1}".getBytes("UTF-8");
        assertFalse(cache.contains("template_1"));
        assertTrue(cache.put("template_1", template));
        assertTrue(cache.containsKey("template_1"));
        assertArrayEquals(template, (byte[]) cache.get("template_1"));

        // A second cache over the same directory finds the entry, so put must have written it to
        // disk and not only to memory.
        DiskCache reopened = new DiskCache(tmp.getRoot(), 1024, null);
        InputStream in = reopened.openStream("template_1");
        byte[] read = new byte[template.length];
        assertEquals(template.length, in.read(read));
        in.close();
        assertArrayEquals(template, read);
        // An absent key reads as null rather than throwing.
        assertNull(reopened.readBytes("missing"));
        // A cache rooted at a plain file, not a directory, reports no entries.
        assertFalse(new DiskCache(tmp.newFile(), 1024, null).contains("template_1"));
    }

    @Test
    public void lruCacheEvictsTheLeastRecentlyUsed() {
        // Capacity 2 is counted in entries here, as the trace below shows.
        LruCache2<String, String> lru = new LruCache2<>(2);
        lru.put("a", "1");
        lru.put("b", "2");
        // Trace: after a and b, reading a leaves b least recently used, so putting c evicts b and
        // keeps a.
        lru.get("a");
        lru.put("c", "3");
        assertEquals("1", lru.get("a"));
        assertNull(lru.get("b"));
        // Trimming to size 0 drops every entry; evictAll does the same after d is added.
        lru.trimToSize(0);
        assertNull(lru.get("a"));
        lru.put("d", "4");
        lru.evictAll();
        assertNull(lru.get("d"));
    }

    @Test
    public void prefsCacheWritesThroughItsMemoryMirror() {
        final Context context = RuntimeEnvironment.getApplication();
        // The provider must be registered before the first PrefsCache call so the cache has
        // SharedPreferences to write to.
        AutoService.register(SharedPrefsProvider.class, new SharedPrefsProvider() {
            @Override
            public SharedPreferences getSharedPreferences(String name) {
                return context.getSharedPreferences(name, Context.MODE_PRIVATE);
            }
        });
        PrefsCache.putValue("tt_sdk_settings", "url", "https://example.invalid/a");
        PrefsCache.putValue("tt_sdk_settings", "count", 3);
        assertEquals("https://example.invalid/a", PrefsCache.getString("tt_sdk_settings", "url", "string"));
        // Reading the real preferences directly shows the write reached storage and not just the
        // memory mirror.
        assertEquals(3, context.getSharedPreferences("tt_sdk_settings", Context.MODE_PRIVATE).getInt("count", 0));
        assertTrue(PrefsCache.contains("tt_sdk_settings", "count"));
        PrefsCache.remove("tt_sdk_settings", "url");
        assertFalse(PrefsCache.contains("tt_sdk_settings", "url"));
        // After url is removed, getAll2 still holds count with its value 3.
        assertEquals(3, PrefsCache.getAll2("tt_sdk_settings").get("count"));
    }
}
