package com.bytedance.sdk.openadsdk.core.plugin2;

import shared.values.report.builder.proto.impl.AdReport;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

/**
 * 插件调用接口
 */
public abstract class PluginFunction implements Function<SparseArray<Object>, Object> {


    @Override
    public Object apply(SparseArray<Object> sparseArray) {
        PluginValueSet valueSet = new AdReport(sparseArray).build();
        return applyFunction(((AdReport.ValueSet) valueSet).intValue(-99999987, 0),
                valueSet,
                ((AdReport.ValueSet) valueSet).objectValue(-99999985, Class.class));
    }

    public abstract <T> T applyFunction(int type,
                            PluginValueSet params,
                            Class<T> returnValueClass);
}
