package com.kwad.library.solder.lib.task;

import androidx.annotation.NonNull;

/**
 * Loads a task's plugin and keeps the plugins loaded.
 */
public interface Loader {
    void load(@NonNull LoadTask task);

    Plugin2 getLoadedPlugin(String pluginName);
}
