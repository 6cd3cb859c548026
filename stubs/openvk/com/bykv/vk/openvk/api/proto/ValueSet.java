// Stand-in for the video SDK's plugin value set: the typed values of one call, read by their int keys
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);

    int intValue(int key);

    int intValue(int key, int defaultValue);

    long longValue(int key);

    float floatValue(int key);

    double doubleValue(int key);

    boolean booleanValue(int key);

    String stringValue(int key);

    String stringValue(int key, String defaultValue);

    boolean containsKey(int key);

    boolean isEmpty();

    int size();

    int[] keys();

    SparseArray<Object> sparseArray();

    interface ValueGetter {
        Object get();
    }
}
