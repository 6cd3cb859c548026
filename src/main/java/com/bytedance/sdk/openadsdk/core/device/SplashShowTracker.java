package com.bytedance.sdk.openadsdk.core.device;

import java.util.HashMap;
import java.util.Map;

// Splash ads on screen now, counted by slot type: a show adds one, the splash's detach takes it away
public class SplashShowTracker {
    private static final Map<Integer, Integer> showing = new HashMap<>();

    public static synchronized void onShow(int slotType) {
        Integer count = showing.get(slotType);
        showing.put(slotType, count == null ? 1 : count + 1);
    }

    public static synchronized void onDestroy(int slotType) {
        Integer count = showing.get(slotType);
        if (count == null || count <= 1) {
            showing.remove(slotType);
        } else {
            showing.put(slotType, count - 1);
        }
    }

}
