// Stand-in for a Zeus plugin record: package name, class loader and shared host libraries.
package com.bytedance.pangle.plugin;

import com.bytedance.pangle.PluginClassLoader;

import java.util.ArrayList;
import java.util.List;

public class Plugin {
    public String mPkgName;
    public PluginClassLoader mClassLoader;
    public List<String> mSharedHostSos = new ArrayList<>();
    private boolean installed;
    private boolean loaded;

    public Plugin(String pkgName) {
        this.mPkgName = pkgName;
    }

    public boolean isInstalled() {
        return installed;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Loading makes the class loader; a plugin must be installed first
    public synchronized boolean load() {
        if (!installed) {
            return false;
        }
        if (mClassLoader == null) {
            mClassLoader = new PluginClassLoader("", null, null, Plugin.class.getClassLoader());
        }
        loaded = true;
        return true;
    }
}
