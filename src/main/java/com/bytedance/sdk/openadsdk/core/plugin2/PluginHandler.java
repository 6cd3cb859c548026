/*
 * Forwards a typed event to a stored converter function. The arguments are packed into a
 * SparseArray built by CallParamsBuilder, with Void as the return class. The listener is only read
 * inside dispatch, to decide whether to skip one event type.
 */
package com.bytedance.sdk.openadsdk.core.plugin2;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.TTPluginListener;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.bridge.compat.VersionCompat;
import com.bytedance.sdk.openadsdk.core.SdkVersion;

import java.util.function.Function;

/**
 * 插件回调接口。
 */
public class PluginHandler {

    private final Function<SparseArray<Object>, Object> converter;

    private TTPluginListener listener;

    public PluginHandler(Function<SparseArray<Object>, Object> converter) {
        this.converter = converter;
    }

    public void dispatch(int type, SparseArray<Object> sparseArray) {
        PluginValueSet valueSet = new CallOptions(sparseArray).build();
        // When the flag at key -999903 is set, type is 8001 and a listener is present, dispatch
        // returns without calling the converter. In every other combination it continues.
        if (((CallOptions.Values) valueSet).booleanValue(-999903)) {
            if (type == 8001) {
                if (listener != null) {
                    return;
                }
            }
        }
        // With a null converter, dispatch does nothing.
        if (converter != null) {
            SparseArray<Object> args;
            // On supported SDK versions, the call arguments are built from the incoming array plus
            // the type and return class. Otherwise the incoming array is nested whole under key
            // -99999979.
            if (VersionCompat.isSupported(SdkVersion.VERSION)) {
                args = CallParamsBuilder.from(sparseArray)
                        .setType(type)
                        .setReturnClass(Void.class)
                        .build();
            } else {
                args = CallParamsBuilder.create()
                        .setType(type)
                        .setReturnClass(Void.class)
                        .put(-99999979, sparseArray)
                        .build();
            }
            converter.apply(args);

        }
    }

}
