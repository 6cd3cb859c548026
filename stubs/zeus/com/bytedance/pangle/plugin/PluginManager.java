// Stand-in for the Zeus plugin registry: plugins by package name, and their config read from the host's prefs.
package com.bytedance.pangle.plugin;

import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final ConcurrentHashMap<String, Plugin> plugins = new ConcurrentHashMap<>();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public Plugin getPlugin(String packageName) {
        return packageName == null ? null : plugins.get(packageName);
    }

    public void register(Plugin plugin) {
        plugins.put(plugin.mPkgName, plugin);
    }

    public void remove(String packageName) {
        if (packageName != null) {
            plugins.remove(packageName);
        }
    }
}
