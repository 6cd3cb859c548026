package com.bytedance.sdk.openadsdk.core.plugin;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.util.function.Function;

import org.json.JSONObject;

// The Pitaya plugin as the SDK calls it (found through AutoService): started with the host's call function, tells
// whether it is supported and ready, takes events and callbacks, answers data requests
public interface PitayaService {
    @ATSMethod(1)
    void init(Context context, Function<SparseArray<Object>, Object> callback);

    @ATSMethod(2)
    boolean isSupported();

    @ATSMethod(3)
    boolean isReady();

    @ATSMethod(4)
    void sendEvent(String name, JSONObject params, Function<SparseArray<Object>, Object> resultCallback);

    @ATSMethod(5)
    void registerCallback(String name, Function<SparseArray<Object>, Object> callback);

    @ATSMethod(6)
    void requestData(String caller, Function<SparseArray<Object>, Object> callback);

    // An ad event as it is logged; the plugin takes none
    default void registerCallback(String name, com.bytedance.sdk.component.event.api.CacheItem item) {
    }
}
