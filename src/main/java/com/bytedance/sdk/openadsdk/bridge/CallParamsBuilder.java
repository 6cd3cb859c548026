package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

// Builds the arguments of one call through the host bridge: the call's id under -99999987, the type of its result
// under -99999985 (the keys the bridge's readers take them from), its parameters by index
public class CallParamsBuilder {
    public static final int KEY_CALL_ID = -99999987;
    public static final int KEY_RESULT_TYPE = -99999985;

    private final SparseArray<Object> values;

    private CallParamsBuilder(SparseArray<Object> values) {
        this.values = values;
    }

    public static CallParamsBuilder create() {
        return new CallParamsBuilder(new SparseArray<>());
    }

    public static CallParamsBuilder builder() {
        return create();
    }

    public static CallParamsBuilder getInstance() {
        return create();
    }

    // Starts from the values of another call, which keep their keys
    public static CallParamsBuilder from(SparseArray<Object> values) {
        return new CallParamsBuilder(values != null ? values.clone() : new SparseArray<>());
    }

    public CallParamsBuilder setType(int id) {
        values.put(KEY_CALL_ID, id);
        return this;
    }

    public CallParamsBuilder type(int id) {
        return setType(id);
    }

    public CallParamsBuilder setId(int id) {
        return setType(id);
    }

    public CallParamsBuilder setCode(int id) {
        return setType(id);
    }

    public CallParamsBuilder code(int id) {
        return setType(id);
    }

    public CallParamsBuilder setAction(int id) {
        return setType(id);
    }

    public CallParamsBuilder action(int id) {
        return setType(id);
    }

    public CallParamsBuilder setCallId(int id) {
        return setType(id);
    }

    public CallParamsBuilder setResultType(Class<?> type) {
        values.put(KEY_RESULT_TYPE, type);
        return this;
    }

    public CallParamsBuilder setType(Class<?> type) {
        return setResultType(type);
    }

    public CallParamsBuilder setReturnType(Class<?> type) {
        return setResultType(type);
    }

    public CallParamsBuilder returnType(Class<?> type) {
        return setResultType(type);
    }

    public CallParamsBuilder resultType(Class<?> type) {
        return setResultType(type);
    }

    public CallParamsBuilder setReturnClass(Class<?> type) {
        return setResultType(type);
    }

    public CallParamsBuilder put(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public CallParamsBuilder param(int key, Object value) {
        return put(key, value);
    }

    public CallParamsBuilder setParam(int key, Object value) {
        return put(key, value);
    }

    public CallParamsBuilder addParam(int key, Object value) {
        return put(key, value);
    }

    public CallParamsBuilder arg(int key, Object value) {
        return put(key, value);
    }

    // The number of parameters the call will carry: a sizing hint, the values grow as they are put
    public CallParamsBuilder size(int count) {
        return this;
    }

    public CallParamsBuilder setCount(int count) {
        return size(count);
    }

    public SparseArray<Object> build() {
        return values;
    }
}
