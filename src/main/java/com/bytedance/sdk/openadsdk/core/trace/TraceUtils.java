package com.bytedance.sdk.openadsdk.core.trace;

// Decides whether one occurrence is sampled at the given rate (0..1): the SDK's one sampling rule, Sampler's
public final class TraceUtils {
    private TraceUtils() {
    }

    public static boolean shouldSample(float rate, boolean whenUnset) {
        return Sampler.sample(rate, whenUnset);
    }
}
