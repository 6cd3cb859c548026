/*
 * Declares the file operations plugin tasks need. These are free-space checks, cache files for
 * downloads, installing a plugin into its version directory, checking a stored file against an
 * MD5, and removing one version or all of a plugin's files.
 */
package com.kwad.library.solder.lib.task;

import androidx.annotation.NonNull;

import com.kwad.library.solder.lib.ext.PluginError;

import java.io.File;
import java.io.IOException;

/**
 * Where plugin files live: one directory per plugin, one per version under it.
 */
public interface PluginStorage {
    void deletePluginVersion(String pluginName, String version);

    String getPluginFilePath(String pluginName, String version);

    /**
     * Returns the installed path as a string, and the only declared failure is InstallError.
     */
    String installPlugin(Plugin2 plugin) throws PluginError.InstallError;

    void deleteByName(String pluginName);

    String resolvePath(@NonNull String pluginName);

    File createCacheFile(String url, boolean cache) throws IOException;

    void checkFreeSpace() throws IOException;

    boolean verifyPluginFile(String pluginName, String version, String md5);
}
