package com.kwad.components.ad.splashscreen.config;

/**
 * This module's config items; loading the class registers them.
 */
public final class SplashConfig {
    private SplashConfig() {
    }

    public static void init() {
    }
}
