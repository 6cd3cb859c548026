/*
 * Builds two signed request payloads from decoded constant values. buildBaseJson puts constants,
 * the formatted current time and a fresh UUID into a JSON object, then adds a hash of those values
 * concatenated in a fixed order. buildSignedQuery appends key/value pairs to a caller's prefix;
 * the pairs include the caller's symmetric key encrypted with a public key, the current time
 * encrypted with that symmetric key, and an HMAC over six of the values, all produced through
 * CryptoUtils. Each call gets its own UUID and timestamp.
 */
package com.bytedance.sdk.openadsdk.core.network;

import app.codec.Base64DecoderKt;

import com.strings.codec.text.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求签名器，负责构建请求参数和签名
 */
public class RequestSigner {

    /**
     * 将时间戳格式化为字符串
     */
    private static String formatTime(long timestamp) {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, off shared
        // state; the device's default locale and time zone shape the output.
        SimpleDateFormat sdf = new SimpleDateFormat(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return sdf.format(calendar.getTime());
    }

    /**
     * 构建带签名的 JSON 参数
     *
     * @return JSON 字符串
     */
    public static String buildBaseJson() {
        JSONObject json = new JSONObject();
        try {
            String sVal = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49), sVal);
            String pkgName = StringDecoder.decode(new byte[]{}, 78);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94), pkgName);
            String timeStr = formatTime(System.currentTimeMillis());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170), timeStr);
            String appId = StringDecoder.decode(new byte[]{}, 6);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), appId);
            String version = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124);
            json.put(StringDecoder.decode(new byte[]{}, 187), version);
            // One UUID is stored under two keys and appears twice in the signed text, after
            // version and again after timeStr.
            String reqID = UUID.randomUUID().toString();
            json.put(StringDecoder.decode(new byte[]{}, 251), reqID);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), reqID);

            // 按固定顺序拼接各字段后计算签名
            String plainTextForSign = sVal + version + reqID + timeStr + reqID + pkgName + appId;
            // Fields are joined without separators, so the verifier must concatenate the same
            // values in exactly this order.
            String sign = com.bytedance.sdk.component.utils.CodecUtils.hash(plainTextForSign);

            json.put(StringDecoder.decode(new byte[]{}, 101), sign);

        } catch (JSONException ignored) {
        }
        // If put threw, the object is returned partly filled, possibly without the signature.
        return json.toString();
    }

    /**
     * 构建签名后的 Query 参数
     *
     * @param baseParams 基础参数
     * @param aesKey     密钥
     * @return 签名后的 Query 字符串
     */
    public static String buildSignedQuery(String baseParams, String aesKey) {
        // A null baseParams throws NullPointerException here, before the try, so it reaches the
        // caller.
        StringBuilder builder = new StringBuilder(baseParams);
        builder.append(StringDecoder.decode(new byte[]{}, 244));

        try {
            JSONObject json = new JSONObject();

            String token = StringDecoder.decode(new byte[]{}, 39);
            json.put(StringDecoder.decode(new byte[]{}, 140), token);
            String timestamp = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187);
            json.put(StringDecoder.decode(new byte[]{}, 97), timestamp);
            String os = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126), os);
            String extraParam = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114);
            json.put(StringDecoder.decode(new byte[]{}, 212), extraParam);
            // 用公钥加密密钥
            String privilege = CryptoUtils.rsaEncrypt(aesKey.getBytes(), StringDecoder.decode(new byte[]{}, 162));
            json.put(StringDecoder.decode(new byte[]{}, 63), privilege);

            // 拼接当前时间后用密钥加密
            long currentTimeMillis = System.currentTimeMillis();
            // The decoded prefix followed by the millisecond count, e.g. prefix + "12345", is what
            // gets encrypted.
            String raw = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253) + currentTimeMillis;
            // On failure aesCrypt yields "", so this key is still sent, with an empty value.
            String aesData = CryptoUtils.aesCrypt(true, raw.getBytes(), aesKey);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33), aesData);

            // 按固定顺序拼接字段后计算 HMAC 签名
            String signKey = StringDecoder.decode(new byte[]{}, 49);
            // The signing order differs from the insertion order, so reordering the puts does not
            // change the signature, but reordering this array does.
            String[] signParts = {token, timestamp, os, privilege, aesData, extraParam};
            StringBuilder finalSignStr = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                finalSignStr.append(signParts[i]);
            }
            // A null result from hmacSign removes the key instead of adding it.
            String signEncrypted = CryptoUtils.hmacSign(finalSignStr.toString(), signKey);
            json.put(StringDecoder.decode(new byte[]{}, 115), signEncrypted);

            // Android's JSONObject keeps insertion order, so the pairs appear in the order they
            // were put.
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = json.getString(key);
                // Values are appended as they are, each pair being key, decoded separator, value
                // and decoded terminator.
                builder.append(key).append(StringDecoder.decode(new byte[]{}, 124)).append(value).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163));
            }

            // Drops the last character, which is the final character of the terminator after the
            // last pair.
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        } catch (Exception e) {
            // Any failure here, such as a JSONException, makes the whole query null.
            return null;
        }
    }
}
