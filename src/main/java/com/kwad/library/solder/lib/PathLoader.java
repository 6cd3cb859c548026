/*
 * Base load step that only confirms the plugin path names an existing file, failing with code 4001
 * otherwise; DexPluginLoader calls it before its own work.
 */
package com.kwad.library.solder.lib;

import android.content.Context;

import com.OO.OOO.oo.O;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.task.Plugin2;

import java.io.File;

public class PathLoader extends Plugin2 {

    public PathLoader(String id) {
        super(id);
    }

    /**
     * Only a missing file is rejected, so any existing path passes.
     */
    private static void checkFileExists(File file) throws PluginError.LoadError {
        if (!file.exists()) {
            throw new PluginError.LoadError(O.ooO0OOoO(new byte[]{}, 209), 4001);
        }
        String fileAbsolutePath = file.getAbsolutePath().trim();
        if (!fileAbsolutePath.startsWith(O.ooO0OOoO(new byte[]{}, 172))) {
            // only builds a message; the file is still accepted
            new StringBuilder(O.ooO0OOoO(new byte[]{}, 76)).append(file.getAbsolutePath());
        }
    }

    @Override
    public void doLoad(Context context, String pluginPath)
            throws PluginError.LoadError {
        new StringBuilder(O.ooO0OOoO(new byte[]{}, 65)).append(pluginPath);
        File pluginFile = new File(pluginPath);
        checkFileExists(pluginFile);
    }
}
