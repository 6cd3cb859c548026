/*
 * Keeps a process-wide plugin mode, loaded from shared preferences when the class is initialised
 * and defaulting to 1. Each setMode call with 1 or 2 persists the value. isPluginEnabled reports
 * whether the mode is 1. A move from mode 2 to mode 1 loads through the stored pluginLoader and
 * pluginValues, and both are cleared after a successful load.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import app.codec.Base64Decoder;

import com.encoded.strings.secondary.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.core.PluginLoader;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginHandler;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public class PluginState {
    private static final AtomicInteger mode;
    public static boolean isPluginEnabled() {
        return mode.get() == 1;
    }

    public static void setMode(int value) {
        // Any other value is ignored: nothing is stored and the mode does not change.
        if (value == 1 || value == 2) {
            // apply writes asynchronously, so the stored value can briefly lag the in-memory mode.
            PluginDirs.getSharedPreferences(SdkContext.getContext(), Base64Decoder.decodeAndDecrypt(new byte[]{}, 35), 0)
                    .edit().putInt(StringDecoder.decode(new byte[]{}, 207), value).apply();
            int prev = mode.get();
            mode.set(value);
            // Switching from mode 2 to mode 1 loads a pending plugin once
            if (prev == 2 && value == 1) {
                PluginLoader loader = pluginLoader;
                // Does nothing when no loader is stored or the loader has already loaded.
                if (loader != null && !loader.isLoaded()) {
                    try {
                        PluginHandler handler = new PluginHandler(pluginValues.objectValue(15, Function.class));
                        loader.load(SdkContext.getContext(), pluginValues, handler);
                        // Cleared only after load returns. If load throws, the error is logged and
                        // both fields stay set, so a later switch from 2 to 1 tries again.
                        pluginLoader = null;
                        pluginValues = null;
                    } catch (Throwable throwable) {
                        LogUtils.logError(StringDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 144), throwable);
                    }
                }
            }
        }
    }

    private static PluginLoader pluginLoader;
    private static PluginValueSet pluginValues;

    static {
        // Runs at class initialisation, so SdkContext.getContext() must already work before any
        // PluginState method is first called.
        mode = new AtomicInteger(PluginDirs.getSharedPreferences(SdkContext.getContext(), Base64Decoder.decodeAndDecrypt(new byte[]{}, 26), 0)
                .getInt(StringDecoder.decode(new byte[]{}, 35), 1));
    }
}
