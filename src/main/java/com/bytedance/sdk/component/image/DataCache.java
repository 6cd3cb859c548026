package com.bytedance.sdk.component.image;

/**
 * Raw image bytes by cache key, that can be stored.
 */
public interface DataCache extends RawCache {

    void put(String key, byte[] data);
}
