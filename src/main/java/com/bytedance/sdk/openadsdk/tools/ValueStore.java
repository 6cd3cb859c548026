package com.bytedance.sdk.openadsdk.tools;

import android.util.SparseArray;

// Values the SDK shares across its parts by number (7: the device id)
public class ValueStore {
    private static final SparseArray<Object> VALUES = new SparseArray<>();

    public static void put(int key, Object value) {
        synchronized (VALUES) {
            VALUES.put(key, value);
        }
    }

    public static Object get(int key) {
        synchronized (VALUES) {
            return VALUES.get(key);
        }
    }
}
