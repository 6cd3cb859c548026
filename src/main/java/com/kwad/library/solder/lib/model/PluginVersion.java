package com.kwad.library.solder.lib.model;

import androidx.annotation.NonNull;

/**
 * An installed version of a plugin; newer versions sort first.
 */
public class PluginVersion implements Comparable<PluginVersion> {
    public String pluginName;
    public String version;
    public boolean valid;

    @Override
    public int compareTo(@NonNull PluginVersion other) {
        return String.valueOf(other.version).compareTo(String.valueOf(version));
    }
}
