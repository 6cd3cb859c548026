package com.bytedance.sdk.component.service;

import com.bytedance.sdk.component.service.cipher.CacheConfig;

// Hands out the cipher of a given version
public interface CipherProvider {
    CacheConfig getCipher(int version);
}
