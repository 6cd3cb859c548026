package com.bytedance.sdk.openadsdk.core.identity;

import com.bytedance.sdk.openadsdk.core.device2.DeviceIdHelper;

// The device identity a report carries: the SDK's device id
public class IdentityProvider {
    public static String getIdentity() {
        return DeviceIdHelper.getDeviceId(false);
    }
}
