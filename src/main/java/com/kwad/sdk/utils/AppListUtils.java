package com.kwad.sdk.utils;

/**
 * Whether the SDK may read the list of installed apps. The host's privacy controller is not part of the public API
 * stand-in (its init takes no controller), so reading stays allowed, as when a host sets no controller.
 */
public final class AppListUtils {
    private AppListUtils() {
    }

    public static boolean isAppListAllowed() {
        return true;
    }
}
