package com.bytedance.sdk.component.cache;

import java.io.InputStream;

// A byte store by key that can shrink by a ratio of its size
public interface CacheStore {
    boolean containsKey(Object key);

    Object get(Object key);

    InputStream openStream(String key);

    boolean put(String key, byte[] data);

    void resize(double ratio);
}
