package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

import java.util.function.Function;

// Reads values by index from what a bridge holds or answers
public class ResultReader {
    private final SparseArray<Object> values;

    private ResultReader(SparseArray<Object> values) {
        this.values = values != null ? values : new SparseArray<>();
    }

    // A bridge is asked for its values (call type 0); a value set is read as it is
    @SuppressWarnings("unchecked")
    public static ResultReader read(Object source) {
        Object values = source;
        if (source instanceof Function) {
            values = ((Function<SparseArray<Object>, Object>) source).apply(CallParamsBuilder.create().setType(0).setResultType(SparseArray.class).build());
        }
        return new ResultReader(values instanceof SparseArray ? (SparseArray<Object>) values : null);
    }

    public boolean booleanValue(int index) {
        Object value = values.get(index);
        return value instanceof Boolean && (Boolean) value;
    }
}
