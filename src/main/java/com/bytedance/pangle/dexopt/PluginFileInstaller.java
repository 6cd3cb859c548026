package com.bytedance.pangle.dexopt;

import com.bytedance.pangle.loader.PluginFileManager;

// Done once the plugin version's files are in place
public class PluginFileInstaller implements DexOptHelper.EntryFilter {
    @Override
    public boolean accept(String pkg, int version) {
        return PluginFileManager.fileExists(pkg, version);
    }
}
