package com.bytedance.sdk.component.image;

/**
 * Raw image bytes by cache key.
 */
public interface RawCache {

    byte[] get(String key);
}
