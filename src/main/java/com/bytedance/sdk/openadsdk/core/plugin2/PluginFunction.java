/*
 * Turns a raw SparseArray of call arguments into a typed call. apply wraps the array in a
 * PluginValueSet and reads the type code at key -99999987 (default 0) and the return class at
 * -99999985. It then passes them, together with the value set, to the subclass's applyFunction.
 */
package com.bytedance.sdk.openadsdk.core.plugin2;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

/**
 * 插件调用接口
 */
public abstract class PluginFunction implements Function<SparseArray<Object>, Object> {


    @Override
    public Object apply(SparseArray<Object> sparseArray) {
        PluginValueSet valueSet = new CallOptions(sparseArray).build();
        return applyFunction(((CallOptions.Values) valueSet).intValue(-99999987, 0),
                valueSet,
                ((CallOptions.Values) valueSet).objectValue(-99999985, Class.class));
    }

    public abstract <T> T applyFunction(int type,
                            PluginValueSet params,
                            Class<T> returnValueClass);
}
