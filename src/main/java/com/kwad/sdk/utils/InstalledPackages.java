package com.kwad.sdk.utils;

import java.util.List;

/**
 * The installed-package list a host hands the SDK in place of reading it. The host's privacy controller, which
 * would hand it, is not part of the public API stand-in, so there is never such a list and the SDK reads its own.
 */
public final class InstalledPackages {
    private InstalledPackages() {
    }

    public static boolean hasCachedList() {
        return getCachedList() != null;
    }

    public static List<String> getCachedList() {
        return null;
    }
}
