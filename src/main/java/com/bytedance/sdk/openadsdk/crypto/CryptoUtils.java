/*
 * Makes random tokens and encrypts strings with a symmetric key, giving Base64 text. randomToken
 * fixes the length at 16 for callers that need a key or IV. encrypt reads the key and IV as UTF-8
 * strings, so their byte lengths must suit the transformation passed to Cipher.getInstance. When
 * any step throws, encrypt logs the error and returns null.
 */
package com.bytedance.sdk.openadsdk.crypto;

import app.codec.Base64DecoderKt;

import android.util.Base64;

import com.guard.strings.codec.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密相关的工具方法
 */
public class CryptoUtils {

    public static String randomToken() {
        return randomString(16);
    }

    /**
     * 生成随机字符串
     *
     * @param length 随机字符串的长度
     */
    public static String randomString(final int length) {
        // The alphabet string must hold at least 62 characters, because each index drawn below
        // runs from 0 to 61 and a shorter string makes charAt throw.
        String str = StringDecoder.decode(new byte[]{}, 204);
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        // A length of zero or less skips the loop and returns an empty string. A length of 16
        // makes 16 independent draws from SecureRandom.
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 对字符串加密
     *
     * @param key              密钥
     * @param initVector       初始化向量
     * @param base64ToEncrypt 要加密的字符串
     */
    public static String encrypt(String key, String initVector, String base64ToEncrypt) {
        try {
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147));

            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 202));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(base64ToEncrypt.getBytes());
            // NO_WRAP keeps the Base64 output on one line with no trailing newline.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a null argument or a key or IV of the wrong length, is logged
            // here and falls through to the null result below.
            com.bytedance.sdk.component.utils.LogUtils.logError(StringDecoder.decode(new byte[]{}, 161), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), e);
        }

        return null;
    }
}
