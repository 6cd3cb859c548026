package com.kwad.sdk.utils;

/**
 * The request cipher's keys. The tree holds none of them, so every key is empty.
 */
public final class KeyProvider {
    private KeyProvider() {
    }

    public static String getKey(int index) {
        return "";
    }
}
