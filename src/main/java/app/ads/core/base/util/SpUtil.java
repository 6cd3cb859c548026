/*
 * Reads and writes ints in the ad SDK's settings file through AdsSdkManager.getSettings.
 */
package app.ads.core.base.util;

import android.content.SharedPreferences;

import app.ads.core.AdsSdkManager;

/** Numbers the ad layer keeps in its settings. */
public final class SpUtil {

    private SpUtil() {
    }

    /**
     * With no context yet, reads give defValue and writes are dropped.
     */
    public static int getInt(String key, int defValue) {
        SharedPreferences settings = AdsSdkManager.sharedInstance().getSettings();
        return settings == null ? defValue : settings.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences settings = AdsSdkManager.sharedInstance().getSettings();
        if (settings != null) {
            settings.edit().putInt(key, value).apply();
        }
    }
}
