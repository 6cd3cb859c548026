package com.bytedance.sdk.openadsdk.core.component.splash;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Keeps, per splash slot, the last state the splash reported (1: its view left the window, 2: its skip was hidden)
// with the count that came with it (how often the splash was paused)
public class ConfigListener {
    private static final Map<String, int[]> states = new ConcurrentHashMap<>();

    public static void report(int state, AdInfo4 adInfo, String slotId, int count) {
        if (adInfo == null || slotId == null) {
            return;
        }
        states.put(slotId, new int[]{state, count});
    }
}
