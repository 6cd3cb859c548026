package com.bytedance.sdk.openadsdk.core.network;

import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;

// The device's connection as the SDK's settings start-up reads it
public class NetworkInfo2 {

    // A connection of any kind is up
    public static boolean isNetworkReady() {
        return DeviceUtils.getNetworkType(SdkContext.getContext()) != 0;
    }

    // No connection: what was read is not stored as fresh
    public static boolean isNetworkLimited() {
        return !isNetworkReady();
    }

    // The network code the SDK's reports carry (DeviceUtils: 0 none, 4 Wi-Fi, ...)
    public static int getStatus() {
        return DeviceUtils.getNetworkType(SdkContext.getContext());
    }

    public static boolean isNetworkAvailable() {
        return DeviceUtils.isNetworkAvailable(SdkContext.getContext());
    }
}
