package com.bytedance.sdk.component.cache;

import java.io.File;

/**
 * The disk cache policy: memory and disk sizes, count limit, start-up loading, encryption and the cache folder.
 */
public interface CacheConfig {

    File getDirectory();

    int getMaxCount();

    boolean isLoadOnStart();

    boolean isEncrypted();

    int getMemorySize();

    boolean isCountLimited();

    long getMaxSize();

    boolean isEnabled();
}
