package com.kwad.components.ad.feed.config;

/**
 * This module's config items; loading the class registers them.
 */
public final class FeedConfig {
    private FeedConfig() {
    }

    public static void init() {
    }
}
