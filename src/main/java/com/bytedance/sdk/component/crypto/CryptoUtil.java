/*
 * Encrypts and decrypts strings with a caller-supplied key and IV. encrypt Base64-encodes the
 * cipher output, and decrypt Base64-decodes its input before deciphering, so each undoes the
 * other. The key algorithm and transformation names are produced at run time by StringDecoder and
 * Base64DecoderKt. Both methods log the error message and return null on any failure instead of
 * throwing.
 */
package com.bytedance.sdk.component.crypto;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;
import android.util.Base64;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * Returns null for null or empty input. Key and IV bytes come from the platform default
     * charset, the same way encrypt builds them, so both sides must run with matching charsets.
     */
    public static String decrypt(String cipherText, String iv, String key) {
        if (TextUtils.isEmpty(cipherText)) {
            return null;
        }
        try {
            byte[] decodeBase64 = Base64.decode(cipherText, Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68));
            Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 131));
            // Mode 2 is Cipher.DECRYPT_MODE. The IV must have the length the transformation
            // expects, or init throws and the method returns null.
            instance.init(2, secretKeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] doFinal = instance.doFinal(decodeBase64);
            return new String(doFinal);
        } catch (Throwable th) {
            LogUtils.e(th.getMessage());
            return null;
        }
    }

    public static String encrypt(String plainText, String iv, String key) {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, 118));
        try {
            Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 93));
            // Mode 1 is Cipher.ENCRYPT_MODE. Flag 0 is Base64.DEFAULT, which matches the flag
            // decrypt uses to decode.
            instance.init(1, secretKeySpec, new IvParameterSpec(iv.getBytes()));
            return Base64.encodeToString(instance.doFinal(plainText.getBytes(StringDecoder.decode(new byte[]{}, 179))), 0);
        } catch (Throwable th) {
            LogUtils.e(th.getMessage());
            return null;
        }
    }
}
