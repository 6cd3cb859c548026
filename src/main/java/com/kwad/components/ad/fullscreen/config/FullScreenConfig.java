package com.kwad.components.ad.fullscreen.config;

/**
 * This module's config items; loading the class registers them.
 */
public final class FullScreenConfig {
    private FullScreenConfig() {
    }

    public static void init() {
    }
}
