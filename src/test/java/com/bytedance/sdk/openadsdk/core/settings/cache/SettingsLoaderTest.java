package com.bytedance.sdk.openadsdk.core.settings.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bytedance.sdk.component.workflow.core.Branch;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.cxt.bdjyyb.MainLooper;

import localserver.HttpFileServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SettingsLoaderTest {

    // The settings name the workflow config's address (AdSettings.update hands it to loadSettings): the config is
    // fetched from the server, its nodes go to the workflow, and it is kept, so the next start reads it back without
    // asking the server. (The config's field names are hidden strings, read here as the empty name.)
    @Test
    public void fetchedConfigIsAppliedAndReadBackAfterRestart() throws Exception {
        TTAppContextHolder.setContext(RuntimeEnvironment.getApplication());
        String body = new JSONObject().put("", new JSONObject().put("", new JSONObject().put("show", new JSONObject())))
                .toString();
        String url;
        try (HttpFileServer server = new HttpFileServer()) {
            server.put("/workflow", body.getBytes(StandardCharsets.UTF_8), "application/json");
            url = server.url("/workflow");
            Branch.INSTANCE.setConfig(null);
            SettingsLoader.loadSettings("workflow-1", url);
            // the response is handled on the client's thread, which applies the config and then keeps it: wait for both
            MainLooper.runUntil(5000, () -> SettingsLoader.getCachePrefs().contains("workflow-1"));
            assertNotNull(Branch.INSTANCE.getNode("show"));
            assertEquals(1, SettingsLoader.getSource());
        }

        Branch.INSTANCE.setConfig(null);
        SettingsLoader.loadSettings("workflow-1", url);
        assertNotNull(Branch.INSTANCE.getNode("show"));
        assertEquals(2, SettingsLoader.getSource());
    }
}
