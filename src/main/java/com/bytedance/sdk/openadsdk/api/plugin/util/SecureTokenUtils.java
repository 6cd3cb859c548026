/*
 * Builds and opens string tokens that carry their own random key and IV ahead of the ciphertext,
 * and wraps a JSONObject's text in a result object. Key and IV come from randomHex over a
 * SecureRandom, and CipherUtils does the cipher work. decryptToken reads the same fixed offsets
 * that encryptToken writes, so the two must change together.
 */
package com.bytedance.sdk.openadsdk.api.plugin.util;

import app.codec.Base64DecoderKt;

import android.os.Build;
import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONObject;

public class SecureTokenUtils {
    private static SecureRandom newSecureRandom() {
        // On API 26 and later the strong instance is tried first, falling back to the default one
        // if it cannot be obtained.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                return SecureRandom.getInstanceStrong();
            } catch (Throwable e) {
                return new SecureRandom();
            }
        }
        return new SecureRandom();
    }

    public static String randomHex(int bytesCount) {
        Random random = newSecureRandom();
        try {
            // Each random byte becomes two hex characters, so bytesCount 16 gives 32 characters; a
            // failure returns null.
            byte[] bytes = new byte[bytesCount];
            random.nextBytes(bytes);
            return HexDigest.toHex(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public static String generateKey() {
        // The 32 hex characters are used as string bytes, giving a 32-byte key in CipherUtils.
        String key = randomHex(16);
        if (key == null || key.length() != 32) {
            return null;
        }
        return key;
    }

    public static String generateIv() {
        // 8 random bytes yield 16 hex characters, read as a 16-byte IV.
        String iv = randomHex(8);
        if (iv == null || iv.length() != 16) {
            return null;
        }
        return iv;
    }

    public static String swapHalves(String key, int length) {
        if (key == null || key.length() != length) {
            return null;
        }
        // Example: "abcdef" with length 6 becomes "defabc". For an even length the swap undoes
        // itself, which decryptToken relies on, and a string of the wrong length gives null.
        int half = length / 2;
        return key.substring(half, length) + key.substring(0, half);
    }

    // Token layout: "3", the 32-char key, the 16-char IV, then the ciphertext.
    // The cipher itself uses the key with its halves swapped.
    public static String encryptToken(String json) {
        if (TextUtils.isEmpty(json)) {
            return json;
        }
        String key = generateKey();
        String keySwapped = swapHalves(key, 32);
        String iv = generateIv();
        String cipher = null;
        if (keySwapped != null && iv != null) {
            cipher = CipherUtils.encrypt(json, iv, keySwapped);
        }
        return "3" + key + iv + cipher;
    }

    public static String decryptToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            // 49 is the prefix length, 1 + 32 + 16; anything shorter is returned unchanged, and
            // the leading character is not checked.
            if (token.length() < 49) {
                return token;
            }
            // Swapping the stored key again gives back the key the cipher actually used.
            String keySwappedSub = token.substring(1, 33);
            String key = swapHalves(keySwappedSub, 32);
            String iv = token.substring(33, 49);
            String cipherText = token.substring(49);
            if (iv == null || key == null) {
                return token;
            }
            // A cipher failure comes back as null, not as the original token.
            return CipherUtils.decrypt(cipherText, iv, key);
        }
        return token;
    }

    public static JSONObject encryptJson(JSONObject json) {
        // A non-null object is always returned, and null input gives an empty one.
        JSONObject result = new JSONObject();
        if (json == null) {
            return result;
        }
        try {
            String encrypted = encryptToken(json.toString());
            // On success the token and the code 3 go under two decoded keys; otherwise the plain
            // JSON text goes in with code 0.
            if (!TextUtils.isEmpty(encrypted)) {
                result.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 104), encrypted);
                result.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 89), 3);
            } else {
                result.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 58), json.toString());
                result.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 49), 0);
            }
            return result;
        } catch (Throwable e) {
            // If a put fails, the plain text with code 0 is tried once more, and anything added
            // before the failure stays in the result.
            try {
                result.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 29), json.toString());
                result.put(StringDecoder.decode(new byte[] {}, 244), 0);
            } catch (Throwable ignored) {
            }
            return result;
        }
    }
}
