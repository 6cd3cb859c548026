package com.kwad.components.ad.base;

/**
 * This module's config items; loading the class registers them.
 */
public final class AdBaseConfig {
    private AdBaseConfig() {
    }

    public static void init() {
    }
}
