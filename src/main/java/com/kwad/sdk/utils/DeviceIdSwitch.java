package com.kwad.sdk.utils;

/**
 * Whether the SDK may read the device's ids. The host's privacy controller is not part of the public API stand-in
 * (its init takes no controller), so reading stays allowed, as when a host sets no controller.
 */
public final class DeviceIdSwitch {
    private DeviceIdSwitch() {
    }

    public static boolean canFetchOaid() {
        return true;
    }
}
