package com.bytedance.sdk.openadsdk.bridge.ad.model;

// The host's ad configuration as the SDK reports it: what the host lets it read (location, phone state, Wi-Fi state,
// device id, installed apps, MAC address), the host's privacy data text, and the load priority the host gives
public class AdConfig {
    private final boolean location;
    private final boolean phoneState;
    private final boolean wifiState;
    private final boolean deviceId;
    private final boolean appList;
    private final boolean macAddress;
    private final String privacyData;

    public AdConfig(boolean location, boolean phoneState, boolean wifiState, boolean deviceId, boolean appList,
                    boolean macAddress, String privacyData) {
        this.location = location;
        this.phoneState = phoneState;
        this.wifiState = wifiState;
        this.deviceId = deviceId;
        this.appList = appList;
        this.macAddress = macAddress;
        this.privacyData = privacyData;
    }

    public boolean getFlagA() {
        return location;
    }

    public boolean getFlagB() {
        return phoneState;
    }

    public boolean getFlagC() {
        return wifiState;
    }

    public boolean getFlagD() {
        return deviceId;
    }

    public boolean getFlagE() {
        return appList;
    }

    public boolean getFlagF() {
        return macAddress;
    }

    public String getTextValue() {
        return privacyData;
    }

    // The host gives its loads no priority of their own here: the default, 0
    public int getPriority() {
        return 0;
    }

    // Whether the host app is in front now (checked the same way when asked to check again)
    public boolean isEnabled() {
        return !com.bytedance.sdk.openadsdk.core.AdSdkManager.getInstance().isAppInBackground();
    }

    public boolean isEnabled(boolean recheck) {
        return isEnabled();
    }
}
