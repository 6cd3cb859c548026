package com.kwad.library.solder.lib.task;

import com.kwad.library.solder.lib.ext.PluginError;

import java.io.File;

/**
 * Gets a task's plugin file; returns whether the file is ready.
 */
public interface Downloader {
    Downloader setListener(Listener listener);

    boolean download(LoadTask task);

    interface Listener {
        /** The file is in place; throws when it can't be used. */
        void onDownloaded(LoadTask task, File file) throws PluginError.UpdateError;
    }
}
