package com.kwad.sdk.core.crypto;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Signs and encrypts SDK requests and decrypts their responses.
 */
public interface RequestCrypto {
    void addSignature(String endpoint, Map<String, String> headers, String body);

    String encrypt(String requestBody);

    void addHeaders(@NonNull Map<String, String> headers);

    String getResponseData(String raw);
}
