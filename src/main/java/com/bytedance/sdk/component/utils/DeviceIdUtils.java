package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.provider.Settings;

// The device's own id: the Android id the system keeps for this app's signing key
public class DeviceIdUtils {
    public static String readDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable t) {
            return "";
        }
    }
}
