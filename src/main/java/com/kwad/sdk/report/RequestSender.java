package com.kwad.sdk.report;

import com.kwad.sdk.core.crypto.RequestCrypto;
import com.kwad.sdk.core.crypto.RequestEncryptor;

import java.util.Map;

/**
 * Encrypts and signs report requests with the SDK's request crypto.
 */
public final class RequestSender {
    private static final RequestCrypto CRYPTO = new RequestEncryptor();

    private RequestSender() {
    }

    public static String encrypt(String body) {
        return CRYPTO.encrypt(body);
    }

    /** Adds the signature of the request to its headers. */
    public static void send(String url, Map<String, String> headers, String body) {
        CRYPTO.addSignature(url, headers, body);
    }
}
