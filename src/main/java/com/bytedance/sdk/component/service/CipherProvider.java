package com.bytedance.sdk.component.service;

import com.bytedance.sdk.component.service.cipher.CacheConfig;

// Hands out the cipher of a given version
public interface CipherProvider {
    CacheConfig getCipher(int version);

    /** Drops the ciphers handed out so far; the next ones are made afresh. */
    void refresh();
}
