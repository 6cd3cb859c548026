package com.bytedance.sdk.openadsdk.tools;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Debugging tool: keeps the last settings of each ad slot for inspection (debug mode only)
public class SlotConfigTools {
    private static final Map<String, JSONObject> configs = new ConcurrentHashMap<>();

    public static void handleConfig(String slotId, JSONObject config) {
        if (ToolUtils.isEnabled() && slotId != null && config != null) {
            configs.put(slotId, config);
        }
    }

}
