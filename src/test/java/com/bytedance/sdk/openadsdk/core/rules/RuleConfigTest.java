package com.bytedance.sdk.openadsdk.core.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuleConfigTest {

    // The rule list keeps the entries that name both parts of their key and skips the others.
    // (The field names are hidden strings, which read here as the empty name.)
    @Test
    public void parseKeepsEntriesWithAKey() throws Exception {
        JSONArray rules = new JSONArray()
                .put(new JSONObject().put("", "splash"))
                .put(new JSONObject().put("other", "x"))
                .put("not an object");
        RuleConfig config = RuleConfig.parse(new JSONObject().put("", rules));

        assertEquals(1, config.items.size());
        assertTrue(config.items.containsKey("splashsplash"));
        assertNull(RuleConfig.parse(null));
        assertNull(RuleConfig.buildKey("", "a"));
    }

    // Only versions strictly between 20000 and 100000 are valid
    @Test
    public void versionBounds() {
        RuleConfig config = new RuleConfig();
        config.version = 20000;
        assertFalse(config.isVersionValid());
        config.version = 20001;
        assertTrue(config.isVersionValid());
        config.version = 99999;
        assertTrue(config.isVersionValid());
        config.version = 100000;
        assertFalse(config.isVersionValid());
    }
}
