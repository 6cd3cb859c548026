package com.bytedance.sdk.component.stats2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands a config value of one kind and cache type to every process of the app: the last value reported is kept
 * in the app's preferences and read back by the other processes.
 */
public class EventReporter {
    private static final String STORE = "stats2_events";

    public static void reportEvent(Context context, int kind, String value, int cacheType) {
        if (context == null) {
            return;
        }
        prefs(context).edit().putString(key(kind, cacheType), value).commit();
    }

    public static String getEventValue(Context context, int kind, int cacheType) {
        if (context == null) {
            return null;
        }
        return prefs(context).getString(key(kind, cacheType), null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_MULTI_PROCESS);
    }

    private static String key(int kind, int cacheType) {
        return kind + "_" + cacheType;
    }
}
