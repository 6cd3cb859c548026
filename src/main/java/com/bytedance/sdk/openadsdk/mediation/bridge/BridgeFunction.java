/*
 * Wraps a Bridge as a BaseBridgeFunction, so typed calls go to Bridge.call and data reads return
 * the bridge's values as a SparseArray.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class BridgeFunction extends BaseBridgeFunction {

    private final Bridge bridge;
    public BridgeFunction(Bridge bridge) {
        // A null bridge is swapped for CallOptions.EMPTY_BRIDGE, so later calls never dereference
        // null.
        this.bridge = bridge == null ? CallOptions.EMPTY_BRIDGE : bridge;
    }

    /**
     * A Function is returned as it is, by an unchecked cast that does not check its type
     * arguments. A Bridge is wrapped, and anything else, null included, gives null.
     */
    public static java.util.function.Function<SparseArray<Object>, Object> asFunction(Object obj) {
        if (obj instanceof java.util.function.Function) {
            return (java.util.function.Function<SparseArray<Object>, Object>) obj;
        } else if (obj instanceof Bridge) {
            return new BridgeFunction((Bridge) obj);
        }
        return null;
    }

    // 直接调用Bridge.call
    @Override
    public <T> T applyFunction(int type, ValueSet valueSet, Class<T> returnType) {
        return bridge.call(type, valueSet, returnType);

    }

    // 读取 Bridge.values() 中的数据
    @Override
    public SparseArray<Object> get() {
        // Returns null when values() is null, and an empty SparseArray when values exist but hold
        // no sparse array.
        if (bridge.values() != null) {
            SparseArray<Object> sparseArray = bridge.values().sparseArray();
            return sparseArray == null ? new SparseArray<Object>() : sparseArray;
        }
        return null;
    }
}
