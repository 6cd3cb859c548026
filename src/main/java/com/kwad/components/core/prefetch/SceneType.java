package com.kwad.components.core.prefetch;

/**
 * How prefetched push ads are shown: one at a time, or several together.
 */
public final class SceneType {
    public static final int SINGLE = 1;
    public static final int AGGREGATION = 2;

    private SceneType() {
    }
}
