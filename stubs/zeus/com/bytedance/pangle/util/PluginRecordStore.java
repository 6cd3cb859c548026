// Stand-in for Zeus's record of per-plugin version flags, kept in the host's preferences.
package com.bytedance.pangle.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.pangle.Zeus;

public class PluginRecordStore {
    private static final PluginRecordStore INSTANCE = new PluginRecordStore();

    public static PluginRecordStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return Zeus.getAppApplication().getSharedPreferences("zeus_plugin_records", Context.MODE_PRIVATE);
    }

    public void setRecord(String pkg, int version, boolean value) {
        prefs().edit().putBoolean(pkg + "_" + version, value).apply();
    }
}
