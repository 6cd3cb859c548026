package com.kwad.sdk.utils;

/**
 * Click facts carried by ad logs.
 */
public final class ClickUtils {
    private ClickUtils() {
    }

    /** Where and how an ad was clicked. */
    public static final class ClickInfo {
    }
}
