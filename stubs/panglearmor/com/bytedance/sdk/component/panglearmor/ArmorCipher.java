package com.bytedance.sdk.component.panglearmor;

import java.nio.charset.StandardCharsets;

import android.util.Base64;

// Stand-in for the armor security library's cipher: the native library is absent, so it is never available and
// encrypts or decrypts nothing (callers fall back to their plain paths)
public class ArmorCipher {
    private static final ArmorCipher INSTANCE = new ArmorCipher();

    public static boolean isAvailable() {
        return ArmorState.isActive();
    }

    public static ArmorCipher getInstance() {
        return INSTANCE;
    }

    public byte[] encrypt(byte[] data) {
        return null;
    }

    public byte[] decrypt(byte[] data) {
        return null;
    }

    /** Decrypts Base64 text to UTF-8 text; null when it can't. */
    public String decryptString(String data) {
        if (data == null) {
            return null;
        }
        byte[] plain;
        try {
            plain = decrypt(Base64.decode(data, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return null;
        }
        return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
    }
}
