package com.kwad.sdk.utils;

import android.content.Context;

/**
 * Prepares ad URLs for opening.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The URL as given; the client-time proofreading the flag asks for has no parameter known to the tree. */
    public static String resolveUrl(Context context, String url, boolean proofreadTime) {
        return url == null ? "" : url;
    }
}
