package com.bytedance.sdk.openadsdk.crypto;

// The symmetric key and iv made for one encrypted payload, with the key material encrypted by the public key
public class EncryptionParams {
    public String iv;
    public String key;
    public String encryptedKey;
}
