package com.bytedance.sdk.openadsdk.core.trace;

import java.util.concurrent.ThreadLocalRandom;

// Picks a share of the calls: true for about `rate` of them (0..1); `none` is the answer when the rate takes none
public final class Sampler {
    private Sampler() {
    }

    public static boolean sample(float rate, boolean none) {
        if (rate <= 0f) {
            return none;
        }
        return rate >= 1f || ThreadLocalRandom.current().nextFloat() < rate;
    }
}
