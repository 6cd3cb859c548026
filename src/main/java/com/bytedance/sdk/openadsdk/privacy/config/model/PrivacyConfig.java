/*
 * Holds five permission flags fixed when it is built; each getter returns its flag unchanged and
 * nothing can set one later, so changing a permission means building a new instance.
 */
package com.bytedance.sdk.openadsdk.privacy.config.model;

// What the host lets the SDK read: location, phone state, Wi-Fi state, the Android id, the installed apps
public class PrivacyConfig {
    private final boolean location;
    private final boolean phoneState;
    private final boolean wifiState;
    private final boolean androidId;
    private final boolean appList;

    /**
     * The arguments come in field order: location, phone state, Wi-Fi state, Android id, app list;
     * swapping two of these booleans still compiles.
     */
    public PrivacyConfig(boolean location, boolean phoneState, boolean wifiState, boolean androidId, boolean appList) {
        this.location = location;
        this.phoneState = phoneState;
        this.wifiState = wifiState;
        this.androidId = androidId;
        this.appList = appList;
    }

    public boolean isCanUseLocation() {
        return location;
    }

    public boolean isCanUsePhoneState() {
        return phoneState;
    }

    public boolean isCanUseWifiState() {
        return wifiState;
    }

    public boolean isCanUseAndroidId() {
        return androidId;
    }

    public boolean isCanUseAppList() {
        return appList;
    }
}
