package com.bytedance.sdk.openadsdk.settings.device.model;

// The device part of the server settings: the device id the server assigned
public class DeviceInfo {
    private final String deviceId;

    public DeviceInfo(String deviceId) {
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
