package com.bytedance.sdk.openadsdk.core.cache3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Constructor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

    // The server's SDK config is applied and then read by the SDK: the splash switch, the cache days and the request
    // policy follow it (policy 0 denies every count, 1 allows it). The config's keys are hidden strings, read as the
    // empty name, so one value stands for every field here.
    @Test
    public void appliedConfigDrivesSplashCacheAndRequestPolicy() throws Exception {
        TTAppContextHolder.setContext(RuntimeEnvironment.getApplication());
        SettingsManager manager = SettingsManager.getInstance();

        manager.applyConfig(new JSONObject().put("", new JSONObject().put("", 0)));
        assertFalse(manager.isSplashEnabled());
        assertEquals(0, manager.getCacheExpireDays());
        assertFalse(manager.isAllowedForCount(1));

        manager.applyConfig(new JSONObject().put("", new JSONObject().put("", 1)));
        assertTrue(manager.isSplashEnabled());
        assertEquals(1, manager.getCacheExpireDays());
        assertTrue(manager.isAllowedForCount(1));
        assertFalse(manager.isAllowedForCount(0));
    }

    // What the server sent is read back by the next process's settings manager from the stored preferences
    @Test
    public void appliedConfigIsReadBackAfterRestart() throws Exception {
        TTAppContextHolder.setContext(RuntimeEnvironment.getApplication());
        SettingsManager.getInstance().applyConfig(new JSONObject().put("", new JSONObject().put("", 0)));

        Constructor<SettingsManager> restart = SettingsManager.class.getDeclaredConstructor();
        restart.setAccessible(true);
        SettingsManager next = restart.newInstance();
        assertFalse(next.isSplashEnabled());
        assertEquals(0, next.getCacheExpireDays());
    }
}
