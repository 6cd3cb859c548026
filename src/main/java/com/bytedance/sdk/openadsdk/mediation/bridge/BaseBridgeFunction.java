/*
 * Turns a SparseArray of call parameters into a ValueSet and routes it to one of two subclass
 * hooks: apply reads the call type and expected return class, sends the data-read type to get(),
 * and sends every other type to applyFunction().
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.IntSupplier;
import java.util.function.Supplier;

public abstract class BaseBridgeFunction
        implements java.util.function.Function<SparseArray<Object>, Object>, IntSupplier {

    public abstract <T> T applyFunction(int type, ValueSet valueSet, Class<T> returnType);

    public abstract SparseArray<Object> get();

    @Override
    public int getAsInt() {
        return 7000;
    }

    // -99999987 为调用类型，-99999985 为返回类型；类型为 -99999986 时读取数据
    @Override
    public Object apply(SparseArray<Object> params) {
        // Both views come from one CallOptions; the cast assumes toValueSet returns a
        // CallOptions.Values and throws ClassCastException otherwise.
        final ValueSet valueSet = new CallOptions(params).toValueSet();
        final CallOptions.Values values = (CallOptions.Values) valueSet;
        // A missing call type reads as 0 and therefore goes to applyFunction.
        final int type = values.intValue(-99999987, 0);
        Class<?> returnType = values.objectValue(-99999985, Class.class);
        if (type == -99999986) {
            return get();
        } else {
            return applyFunction(type, valueSet, returnType);
        }
    }

    /**
     * Unwraps a ValueGetter, or a Supplier that is neither a Function nor a ValueSet, before the
     * type check. Those two kinds are left as they are rather than having get() called. A null or
     * wrongly typed result gives defaultValue; for example, a getter yielding "x" with
     * Integer.class returns the default.
     */
    public static <T> T objectValue(Object object, Class<T> tClass, T defaultValue) {
        if (object instanceof ValueSet.ValueGetter) {
            object = ((ValueSet.ValueGetter) object).get();
        } else {
            if (object instanceof Supplier) {
                if (!(object instanceof java.util.function.Function) && !(object instanceof ValueSet)) {
                    object = ((Supplier) object).get();
                }
            }
        }
        return tClass.isInstance(object) ? (T) object : defaultValue;
    }
}
