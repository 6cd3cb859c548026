package com.bytedance.pangle.dexopt;

import com.bytedance.pangle.install.PluginInstaller;

// Done once the recorded version is the newest installed one
public class DexLoader implements DexOptHelper.EntryFilter {
    @Override
    public boolean accept(String pkg, int version) {
        return PluginInstaller.getLatestVersion(pkg) == version;
    }
}
