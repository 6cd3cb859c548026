/*
 * Holds a lazily created singleton that makes one random key and IV pair. It joins them with a
 * separator string and encrypts that text with a public key built from publicKeyBase64. getParams
 * builds the EncryptionParams on first use and caches them, so every later call returns the same
 * key, IV and encryptedKey. The PublicKey is likewise built on first use and then reused.
 * Encryption errors are swallowed in encryptPayload and retried up to three times. If all three
 * attempts fail, encryptedKey is never assigned.
 */
package com.bytedance.sdk.openadsdk.crypto;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.guard.strings.codec.StringDecoder;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 公钥和参数信息
 */
public class EncryptionKeyHolder {

    /**
     * 公钥的 base64 表示
     */
    public static String publicKeyBase64 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212);
    private static String keyLabel = StringDecoder.decode(new byte[]{}, 221);

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static EncryptionKeyHolder instance;
    /**
     * Filled by getPublicKey on its first successful build, and null until then.
     */
    private PublicKey publicKey = null;

    private EncryptionKeyHolder() {
    }

    /**
     * 从内置的 Base64 编码公钥中构建出公钥对象
     */
    private PublicKey buildPublicKey(Context context) throws InvalidKeySpecException, NoSuchAlgorithmException {
        // publicKeyBase64 must be standard Base64 of an X.509 encoded key, since
        // X509EncodedKeySpec expects that format.
        byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.NO_WRAP);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 122));
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }

    /**
     * 构建需要返回的加密参数
     */
    private EncryptionParams buildParams(Context context) {
        EncryptionParams params = new EncryptionParams();
        params.iv = CryptoUtils.randomToken();
        params.key = CryptoUtils.randomToken();
        // The plaintext is the IV, then the separator, then the key. A receiver has to split on
        // the same separator to recover both 16-character tokens.
        String keyContent = params.iv + StringDecoder.decode(new byte[]{}, 65) + params.key;

        // 加密失败时重试，最多尝试3次
        for (int i = 2; i >= 0; --i) {
            byte[] encryptedBytes = encryptPayload(context, keyContent);
            // A null or empty result leaves encryptedKey untouched, so the emptiness check below
            // lets the next attempt run.
            if (encryptedBytes != null && encryptedBytes.length > 0) {
                params.encryptedKey = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
            }
            if (!TextUtils.isEmpty(params.encryptedKey)) {
                break;
            }
        }

        return params;
    }

    private PublicKey getPublicKey(Context context) throws InvalidKeySpecException, NoSuchAlgorithmException {
        if (publicKey == null) {
            publicKey = buildPublicKey(context);
        }

        return publicKey;
    }

    public static EncryptionKeyHolder getInstance() {
        if (instance == null) {
            synchronized (EncryptionKeyHolder.class) {
                if (instance == null) {
                    instance = new EncryptionKeyHolder();
                }
            }
        }
        return instance;
    }

    /**
     * 使用公钥加密字节数组
     */
    private byte[] encryptWithPublicKey(PublicKey publicKey, byte[] byteArrayToEncrypt) throws InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException {
        // A new Cipher is made on every call, because Cipher objects keep state between init and
        // doFinal.
        Cipher cipher = Cipher.getInstance(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92));
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(byteArrayToEncrypt);
    }

    /**
     * Set only by getParams and never cleared, so the same key and IV last for the life of the
     * singleton.
     */
    private EncryptionParams cachedParams;

    public EncryptionParams getParams(Context context) {
        if (cachedParams != null) {
            return cachedParams;
        }

        // Only the build and the assignment run under the lock.
        synchronized (this) {
            cachedParams = buildParams(context);
            return cachedParams;
        }
    }

    /**
     * 对输入的字节进行加密
     *
     * @return 加密后的字节
     */
    private byte[] encryptPayload(Context context, String keyContent) {
        // Any exception from building the key or encrypting ends in null, which buildParams counts
        // as a failed attempt.
        try {
            PublicKey publicKey = getPublicKey(context);
            return encryptWithPublicKey(publicKey, keyContent.getBytes());
        } catch (Exception ignored) {
        }
        return null;
    }
}
