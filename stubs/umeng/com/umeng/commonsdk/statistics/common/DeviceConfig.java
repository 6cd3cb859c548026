// Stand-in for the Umeng common SDK's DeviceConfig (not served by any registry): the device id and MAC the test-device tool shows.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Android gives apps no MAC address since 6.0: the constant it reports instead. */
    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }
}
