/*
 * Routes plugin calls by integer id. applyFunction takes a SparseArray from the incoming value set
 * and hands it to dispatchPluginCall, which answers with a value set built from session, settings
 * or version data, forwards to hook methods that return null until a subclass overrides them, or
 * submits an event. applyFunction always returns null, so a dispatch answer reaches a caller only
 * when dispatchPluginCall is called directly.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.strings.codec.text.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.cache.entry.CacheEntry;
import com.bytedance.sdk.component.ei.session.SessionRegistry;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginFunction;
import com.bytedance.sdk.openadsdk.bridge.PluginResultHolder;

import java.util.UUID;
import java.util.function.LongSupplier;

import org.json.JSONObject;

public abstract class PluginCallDispatcher extends PluginFunction implements LongSupplier {
    @Override
    public <T> T applyFunction(int pluginId, PluginValueSet params, Class<T> cls) {
        dispatchPluginCall(pluginId, params.objectValue(-99999979, SparseArray.class));
        return null;
    }

    @Override
    public long getAsLong() {
        return -99999981;
    }

    /**
     * Id 10 and unknown ids return null; ids 6 and 8 wrap the raw array in helper objects before
     * calling their hooks.
     */
    public PluginValueSet dispatchPluginCall(int i, SparseArray<Object> array) {
        switch (i) {
            case 1:
                return buildSessionValueSet(i);
            case 3:
                return buildConfigValueSet(i, array);
            case 4:
                return buildVersionValueSet(i);
            case 6:
                return onQueryResult(i, new PluginInfo(array, i));
            case 8:
                return onAdEvent(i, new CounterListener(array, i));
            case 9:
                return onCallbackValueSet(i, array);
            case 10:
                submitEvent(array);
                return null;
            default:
                return null;
        }
    }

    public PluginValueSet onQueryResult(int i, PluginInfo queryTool) {
        return null;
    }

    public PluginValueSet onCallbackValueSet(int i, SparseArray<Object> array) {
        return null;
    }

    /**
     * Each call builds a fresh value set holding the current session id under key 31.
     */
    public PluginValueSet buildSessionValueSet(int i) {
        CallOptions builder = CallOptions.create();
        String sessionId = DeviceInfo2.getSessionId();
        builder.values.put(31, sessionId);
        return builder.build();
    }

    public PluginValueSet onAdEvent(int i, CounterListener counterListener) {
        return null;
    }

    /**
     * Returns null when the settings hold no plugin config, otherwise a value set with the config
     * under key 33.
     */
    public PluginValueSet buildConfigValueSet(int i, SparseArray<Object> array) {
        JSONObject config = SdkContext.getSettings().getPluginConfig();
        if (config != null) {
            CallOptions builder = CallOptions.create();
            builder.values.put(33, config);
            return builder.build();
        }
        return null;
    }

    /**
     * Takes a key string and a JSON object from the value set, puts the key into that object, and
     * sends the object as a cache entry with a random UUID id. A missing object throws on put;
     * that and any other failure is logged and no event is sent.
     */
    private void submitEvent( SparseArray<Object> array) {
        if (array != null) {
            try {
                PluginValueSet valueSet = new PluginResultHolder(array).getValueSet();
                if (valueSet != null) {
                    String key = valueSet.stringValue(6);
                    JSONObject object = valueSet.objectValue(7, JSONObject.class);
                    object.put(StringDecoder.decode(new byte[]{}, 88), key);
                    CacheEntry entry = new CacheEntry(UUID.randomUUID().toString(), object);
                    entry.setType((byte) 0);
                    entry.setState((byte) 2);
                    SessionRegistry.sendEvent(entry, StringDecoder.decode(new byte[]{}, 143));
                }
            } catch (Exception e) {
                LogUtils.error(e);
            }
        }
    }

    /**
     * The app version code goes under key 32 as a string, not a number.
     */
    public PluginValueSet buildVersionValueSet(int i) {
        CallOptions builder = CallOptions.create();
        String version = String.valueOf(AdUtils.getVersionCode());
        builder.values.put(32, version);
        return builder.build();
    }
}
