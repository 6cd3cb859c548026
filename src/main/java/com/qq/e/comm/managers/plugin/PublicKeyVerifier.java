/*
 * Checks that a signature, decrypted with a built-in public key, equals a given text, such as a
 * file's hash from FileHasher. A single instance is created lazily through the holder class. Its
 * key is parsed once during construction and reused for every check.
 */
package com.qq.e.comm.managers.plugin;

import app.codec.Base64DecoderKt;
import app.logging.LogAppender;

import android.text.TextUtils;
import android.util.Base64;

import com.support.text.codec.StringDecoder;

import java.io.File;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class PublicKeyVerifier {
    public static final byte[] CIPHER_NAME_BYTES = {};

    /**
     * The JVM initializes Holder on the first getInstance call, so the instance and its key are
     * created then, exactly once.
     */
    public static final class Holder {
        public static final PublicKeyVerifier INSTANCE = new PublicKeyVerifier();
    }

    public static PublicKeyVerifier getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Field initializers run in declaration order during construction. loadKey assigns publicKey,
     * so publicKey must keep having no initializer of its own, or it would reset the key to null
     * afterward.
     */
    public final boolean keyLoaded = loadKey();
    public PublicKey publicKey;

    /**
     * Decrypts the signature with the public key and compares the result with target.
     */
    public boolean verifySignature(String signature, String target) {
        boolean result = false;
        if (TextUtils.isEmpty(target)) {
            return result;
        }
        if (!keyLoaded) {
            return result;
        }
        // 对数据进行解密
        String decrypted = null;
        if (publicKey != null) {
            // This decode is outside the try, so malformed Base64 throws IllegalArgumentException
            // to the caller rather than returning false.
            byte[] signatureInByte = Base64.decode(signature, Base64.DEFAULT);
            try {
                //创建加密对象
                Cipher cipher = Cipher.getInstance(
                        new String(CIPHER_NAME_BYTES, StringDecoder.decode(new byte[0], 76)));
                cipher.init(Cipher.DECRYPT_MODE, publicKey);
                byte[] bytes = cipher.doFinal(signatureInByte);
                // Trimmed before comparing, so surrounding whitespace in the decrypted text does
                // not affect the match.
                decrypted = new String(bytes, StringDecoder.decode(new byte[0], 59)).trim();
            } catch (Throwable ignore) {
            }
        }
        // If decryption failed, decrypted is null and equals returns false, because target is not
        // empty here.
        result = target.equals(decrypted);
        StringBuilder builder = new StringBuilder();
        LogAppender.appendBoolean(new byte[0], 124, builder, result);
        LogAppender.appendString(new byte[0], 51, builder, target);
        LogAppender.appendLastString(new byte[0], 218, builder, decrypted);

        return result;
    }

    public boolean verifyFileSignature(String signature, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // An unreadable file hashes to an empty string, which the empty-target check in
        // verifySignature rejects.
        return verifySignature(signature, FileHasher.hashFile(file));
    }


    public PublicKeyVerifier() {
    }

    /**
     * Any failure leaves publicKey null and keyLoaded false, so every later verifySignature call
     * returns false.
     */
    private boolean loadKey() {
        boolean result = false;
        try {
            String encodedKey = Base64DecoderKt.decodeAndDecrypt(new byte[0], 240);
            publicKey = parsePublicKey(encodedKey);
            result = true;
        } catch (Throwable ignore) {
        }
        return result;
    }

    /**
     * Decodes Base64 text into X.509 key bytes and builds the key with KeyFactory. Three failure
     * types are rethrown as plain Exceptions with fixed messages; any other exception propagates
     * unchanged.
     */
    public final PublicKey parsePublicKey(String publicKeyStr) throws Exception {
        try {
            byte[] buffer = Base64.decode(publicKeyStr, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory
                    .getInstance(Base64DecoderKt.decodeAndDecrypt(new byte[0], 3));
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(StringDecoder.decode(new byte[0], 247));
        } catch (InvalidKeySpecException e) {
            throw new Exception(Base64DecoderKt.decodeAndDecrypt(new byte[0], 129));
        } catch (NullPointerException e) {
            throw new Exception(StringDecoder.decode(new byte[0], 167));
        }
    }
}
