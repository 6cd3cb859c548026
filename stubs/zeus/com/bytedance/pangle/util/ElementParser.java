// Stand-in for Zeus's plugin install state: installed versions and package aliases, kept in the host's preferences.
package com.bytedance.pangle.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.pangle.Zeus;

public class ElementParser {
    private static final ElementParser INSTANCE = new ElementParser();

    public static ElementParser getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return Zeus.getAppApplication().getSharedPreferences("zeus_plugin_state", Context.MODE_PRIVATE);
    }

    public boolean isReady(String pkg, int version) {
        return prefs().getBoolean("installed_" + pkg + "_" + version, false);
    }

    public void setInstalled(String pkg, int version, boolean installed) {
        prefs().edit().putBoolean("installed_" + pkg + "_" + version, installed).apply();
    }

    public String getAlias(String pkg) {
        return prefs().getString("alias_" + pkg, null);
    }

    public void setAlias(String pkg, String alias) {
        prefs().edit().putString("alias_" + pkg, alias).apply();
    }

    // Remembers the alias a package had before, so it can be looked up later
    public void saveAlias(String pkg, String previous) {
        prefs().edit().putString("previous_alias_" + pkg, previous).apply();
    }
}
