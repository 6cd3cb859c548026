package com.bytedance.pangle.dexopt;

import com.bytedance.pangle.loader.PluginFileManager;

import java.io.File;

// Done once the plugin version's runtime dir holds optimised output
public class DexOptimizer implements DexOptHelper.EntryFilter {
    @Override
    public boolean accept(String pkg, int version) {
        String dir = PluginFileManager.getPluginRuntimeDir(pkg, version);
        String[] files = dir == null ? null : new File(dir).list();
        return files != null && files.length > 0;
    }
}
