/*
 * Provides three static helpers used by RequestSigner: a keyed MAC over UTF-8 text, public-key
 * encryption with a Base64 key, and a symmetric cipher that runs in both directions with one
 * class-wide IV. Algorithm and transformation names are decoded at call time. The MAC and
 * public-key results pass through CodecUtils.encode before they are returned. Each method signals
 * failure by its return value: null from hmacSign and rsaEncrypt, and an empty string from
 * aesCrypt.
 */
package com.bytedance.sdk.openadsdk.core.network;

import app.codec.Base64DecoderKt;

import android.util.Base64;

import com.strings.codec.text.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类，包含对称加解密、RSA 公钥加密和 HMAC 签名
 */
public class CryptoUtils {

    /**
     * Decoded once at class load and reused by every aesCrypt call, so encryption and decryption
     * agree only while both sides use this same IV; if the cipher rejects it, init throws and
     * aesCrypt returns "".
     */
    private static final byte[] iv = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 1).getBytes();

    /**
     * 计算 HMAC 签名
     */
    public static String hmacSign(String data, String secretKey) {
        try {
            // An empty secretKey makes SecretKeySpec throw IllegalArgumentException; the catch
            // below does not cover it, so it reaches the caller, as does a null argument.
            byte[] byteKey = secretKey.getBytes(StandardCharsets.UTF_8);
            final SecretKeySpec SIGNING_KEY = new SecretKeySpec(byteKey, StringDecoder.decode(new byte[]{}, 33));
            Mac mac = Mac.getInstance(StringDecoder.decode(new byte[]{}, 170));
            mac.init(SIGNING_KEY);

            byte[] rawHmac = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return com.bytedance.sdk.component.utils.CodecUtils.encode(rawHmac);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
        // Reached only after one of the two caught checked exceptions, so callers must handle a
        // null signature.
        return null;
    }

    /**
     * RSA 公钥加密
     */
    public static String rsaEncrypt(byte[] srcBytes, String pubkeyStr) {
        try {
            // pubkeyStr must be Base64 (DEFAULT flags) of an X.509-encoded key. Bad Base64, a
            // non-RSA key (the cast fails) or input too long for the key all land in the catch and
            // yield null.
            byte[] keyBytes = Base64.decode(pubkeyStr, Base64.DEFAULT);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 219));
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 71));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encBytes = cipher.doFinal(srcBytes);
            return com.bytedance.sdk.component.utils.CodecUtils.encode(encBytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 对称加密/解密，加密结果经编码后返回，解密结果按字符串返回
     */
    public static String aesCrypt(boolean encode, byte[] srcByrs, String key) {
        // Uses the default charset; the key byte length must suit the decoded algorithm, otherwise
        // init throws and the method returns "".
        byte[] keybytes = key.getBytes();
        try {
            SecretKeySpec keySpec = new SecretKeySpec(keybytes, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 174));
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            // The same key and IV serve both directions, so only the flag decides whether srcByrs
            // is plaintext or ciphertext.
            if (encode) {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
            }
            byte[] result = cipher.doFinal(srcByrs);
            // Ciphertext is binary, so it is encoded to text; decrypted bytes are read as a
            // default-charset string, which assumes the plaintext was text.
            if (encode) {
                return com.bytedance.sdk.component.utils.CodecUtils.encode(result);
            }
            return new String(result);
        } catch (Exception e) {
        }
        // Failure returns "" rather than null, so a caller cannot tell a failed call from an empty
        // decrypted plaintext.
        return "";
    }
}
