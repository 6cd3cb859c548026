package com.bytedance.sdk.component.service.cipher;

// A versioned cipher for cached keys and values
public interface CacheConfig {
    int getVersion();

    String encrypt(String text);

    String decrypt(String text);
}
