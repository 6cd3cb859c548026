/*
 * Dispatches integer-coded requests to plugin-framework calls. A caller passes a SparseArray
 * through apply, and handleCall wraps it in CallOptions to read the operation code under key
 * -99999987 and the argument at index 0. The matching case queries, loads or uninstalls a plugin,
 * reads config text, or registers a listener. Unknown codes return null, while code -99999986 and
 * a failed 0xd lookup fall through to a reply SparseArray carrying 0x4 under key 0x2710. One
 * lazily created instance is shared.
 */
package com.bytedance.sdk.openadsdk.api.plugin.bridge;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.TTPluginListener;
import com.bytedance.sdk.openadsdk.api.plugin.PluginManager;
import com.support.strings.util.StringDecoder;

import java.util.function.Function;

import shared.values.proto.builder.core.CallOptions;

public final class PluginBridge implements Function {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PluginBridge instance = null;

    public static PluginBridge getInstance() {
        if (null == instance) {
            synchronized (PluginBridge.class) {
                if (null == instance) {
                    instance = new PluginBridge();
                }
            }
        }
        return instance;
    }

    @Override
    public Object apply(Object arg) {
        // The cast is unchecked, so an argument that is not a SparseArray throws
        // ClassCastException here.
        SparseArray<Object> params = (SparseArray<Object>) arg;
        return handleCall(params);
    }

    public Object handleCall(SparseArray<Object> params) {
        if (null == params) {
            return null;
        }

        // Both names refer to the same built object: arg is handed to findPlugin, and values gives
        // the typed reads.
        ValueSet arg = new CallOptions(params).build();
        CallOptions.ValueSetImpl values = (CallOptions.ValueSetImpl) arg;
        switch (values.intValue(-99999987)) {
            case -99999986:
                break;
            case 0x4: {
                Plugin plugin = Zeus.getPlugin(values.stringValue(0));
                return plugin.mClassLoader;
            }
            case 0x5:
                return Zeus.loadPlugin(values.stringValue(0));
            case 0x6:
                return Zeus.isPluginInstalled(values.stringValue(0));
            case 0x7:
                return Zeus.isPluginLoaded(values.stringValue(0));
            case 0x8: {
                String sdkConfig = "";
                String extConfig = values.stringValue(0);
                // Tries the primary config for the given name, then the fallback. A null or empty
                // name skips both and goes straight to the decoded default.
                if (!TextUtils.isEmpty(extConfig)) {
                    sdkConfig = PluginManager.readConfig(extConfig);
                    if (TextUtils.isEmpty(sdkConfig)) {
                        sdkConfig = PluginManager.readFallbackConfig(extConfig);
                    }
                }
                if (TextUtils.isEmpty(sdkConfig)) {
                    sdkConfig = StringDecoder.decode(new byte[]{}, 189);
                }
                return sdkConfig;
            }
            case 0xd: {
                // findPlugin returns null for an empty name, and this case then breaks out to the
                // shared reply below.
                Plugin plugin = this.findPlugin(arg);
                if (null != plugin) {
                    return plugin.getJsonConfig();
                }
                break;
            }
            case 0x64:
                Zeus.unInstallPlugin(values.stringValue(0));
                return null;
            case 0x65: {
                Plugin plugin = this.findPlugin(arg);
                return (null == plugin) ? null : plugin.getApiVersionCode();
            }
            case 0x66: {
                Plugin plugin = this.findPlugin(arg);
                return (null == plugin) ? null : plugin.getInternalVersionCode();
            }
            case 0x67: {
                Plugin plugin = this.findPlugin(arg);
                return (null == plugin) ? null : plugin.getVersion();
            }
            case 0x68:
                return Zeus.isPluginLoaded(values.stringValue(0));
            case 0x69:
                return Zeus.isPluginInstalled(values.stringValue(0));
            case 0x6a: {
                // A null listener is ignored, and the case returns null either way.
                TTPluginListener listener = values.objectValue(0, TTPluginListener.class);
                if (null != listener) {
                    PluginManager.getInstance(TTAppContextHolder.getContext())
                            .addListener(listener);
                }
                return null;
            }
            default:
                return null;
        }

        // Reached for -99999986 and for 0xd when no plugin is found.
        CallOptions builder = CallOptions.create();
        // Unlike the default branch, these cases return a SparseArray rather than null.
        builder.set(0x2710, 0x4);
        return ((CallOptions.ValueSetImpl) builder.build()).sparseArray();
    }

    /**
     * Returns null for a null set or an empty name at index 0; otherwise it returns whatever
     * Zeus.getPlugin gives for that name.
     */
    private Plugin findPlugin(ValueSet arg) {
        if (null == arg) {
            return null;
        }

        String name = arg.stringValue(0);
        return TextUtils.isEmpty(name) ? null : Zeus.getPlugin(name);
    }
}
