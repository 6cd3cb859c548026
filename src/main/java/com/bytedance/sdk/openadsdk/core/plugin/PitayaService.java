package com.bytedance.sdk.openadsdk.core.plugin;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.sdk.component.event.api.CacheItem;

import java.util.function.Function;

import org.json.JSONObject;

/**
 * The on-device inference plugin's service (implemented by PitayaBridge, found through AutoService).
 */
public interface PitayaService {
    void init(Context context, Function<SparseArray<Object>, Object> callback);

    boolean isSupported();

    boolean isReady();

    /** Hands the plugin an ad event as it is logged. */
    void registerCallback(String name, CacheItem item);

    void sendEvent(String name, JSONObject data, Function<SparseArray<Object>, Object> callback);

    void requestData(String caller, Function<SparseArray<Object>, Object> callback);

    void resume();

    void pause();

    // The event hand-over under the name the event log calls it by
    default void forward(String name, CacheItem item) {
        registerCallback(name, item);
    }
}
