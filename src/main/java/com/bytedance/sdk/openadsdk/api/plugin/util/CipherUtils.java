/*
 * Encrypts and decrypts strings with a key and IV taken as the raw platform-charset bytes of the
 * given strings, with the cipher transformation and key algorithm read from decoded constants.
 * encrypt returns Base64 text that decrypt turns back into a string, so both sides need the same
 * IV and key strings, and both return null instead of throwing when the cipher step fails.
 */
package com.bytedance.sdk.openadsdk.api.plugin.util;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;
import android.util.Base64;

import com.strings.codec.runtime.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {
    public static String encrypt(String data, String ivStr, String keyStr) {
        // The key spec is built before the try, so a null keyStr escapes as an exception rather
        // than a null result.
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyStr.getBytes(), StringDecoder.decode(new byte[] {}, 10));
        try {
            Cipher cipher = Cipher.getInstance(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 194));
            // Mode 1 is Cipher.ENCRYPT_MODE, and flag 0 below is Base64.DEFAULT, which decrypt
            // also uses.
            cipher.init(1, secretKeySpec, new IvParameterSpec(ivStr.getBytes()));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StringDecoder.decode(new byte[] {}, 70))), 0);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String decrypt(String base64, String ivStr, String keyStr) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] encrypted = Base64.decode(base64, 0);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyStr.getBytes(), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 221));
            Cipher cipher = Cipher.getInstance(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 11));
            cipher.init(2, secretKeySpec, new IvParameterSpec(ivStr.getBytes()));
            byte[] decrypted = cipher.doFinal(encrypted);
            // The plaintext is rebuilt with the platform charset, and any exception returns null.
            return new String(decrypted);
        } catch (Exception e) {
            return null;
        }
    }
}
