package com.kwad.library.solder.lib.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plugin to get and load: its name, version, where to download it, its checksums and how to load its classes.
 */
public class PluginInfo {
    public String pluginName;
    public String version;
    /** The expected MD5 of the plugin file. */
    public String pluginPath;
    public boolean debug;
    /** In a debug run, the asset the plugin is taken from. */
    public String checksum;
    public long size;
    public String downloadUrl;
    public boolean wifiOnly;
    public boolean wifiOnlyOnRetry;
    /** The expected MD5 of each dex file, by file name. */
    public Map<String, String> checksums = new HashMap<>();
    public ClassLoader classLoader;
    public List<String> parentFirstClasses = new ArrayList<>();
    public List<String> selfFirstPrefixes = new ArrayList<>();
}
