package com.bytedance.sdk.openadsdk.core.network;

import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;

// The device's network as the SDK's reports give it: the network code of DeviceUtils (0 none, 4 Wi-Fi, ...)
public class NetworkInfo2 {
    public static int getStatus() {
        return DeviceUtils.getNetworkType(SdkContext.getContext());
    }

    public static boolean isNetworkAvailable() {
        return DeviceUtils.isNetworkAvailable(SdkContext.getContext());
    }
}
