package com.bytedance.sdk.openadsdk.core.trace;

import java.util.Random;

// Decides whether one occurrence is sampled at the given rate (0..1)
public final class TraceUtils {
    private static final Random RANDOM = new Random();

    private TraceUtils() {
    }

    public static boolean shouldSample(float rate, boolean whenUnset) {
        if (Float.isNaN(rate) || rate < 0) {
            return whenUnset;
        }
        return rate >= 1 || RANDOM.nextFloat() < rate;
    }
}
