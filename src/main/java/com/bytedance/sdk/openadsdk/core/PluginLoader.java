package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginHandler;

// A plugin load held back until the plugin mode allows it: whether it has run, and running it
public interface PluginLoader {
    boolean isLoaded();

    void load(Context context, PluginValueSet values, PluginHandler handler);
}
