package com.kwad.library.solder.lib.task;

import com.kwad.library.solder.lib.ext.DefaultHooks;
import com.kwad.library.solder.lib.ext.Options;

/**
 * What a plugin task works with: the options, loader, downloader, file storage and the hooks of its steps.
 */
public interface Storage {
    Options getConfig();

    Loader getLoader();

    Downloader getDownloader();

    PluginStorage getStorage();

    DefaultHooks getCallback();
}
