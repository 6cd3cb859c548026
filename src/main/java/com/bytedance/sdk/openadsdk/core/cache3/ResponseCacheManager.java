/*
 * Prepares outgoing ad request bodies and reads incoming server responses, picking an encrypted or
 * a plain form for each. On the outgoing side, getData and buildPlainResponse produce a JSON
 * object. It is tagged 4 when the cipher produced a Base64 wrapper and 3 when CacheCodec wrapped
 * the text. loadCachedData and buildResponse produce gzip-then-encrypted raw bytes tagged 4, or
 * the type-3 JSON. On the incoming side, parseResponse sends chunked or non-JSON-looking bodies to
 * byte decryption and JSON bodies to decryptObject, which unwraps a payload by its type field.
 * Cipher failures fall back to the plain path, and some are counted through AdEventReporter with a
 * numeric code.
 */
package com.bytedance.sdk.openadsdk.core.cache3;

import guard.strings.runtime.table.lookup.StringResolver;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.panglearmor.ArmorCipher;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.stats2.HeaderChecker;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device2.GzipUtil;
import com.bytedance.sdk.openadsdk.core.payload.RequestPayload;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCacheManager {

    /**
     * volatile, so a thread that sees a non-null reference in the unlocked check also sees the
     * fully constructed instance.
     */
    private static volatile ResponseCacheManager sInstance;

    public static ResponseCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (ResponseCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new ResponseCacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Shared plain fallback for every path; its result is always tagged 3.
     */
    private Pair<Integer, JSONObject> parseLocal(String response) {
        return parseJson(response);
    }

    /**
     * Returns null when the input is empty, the cipher is unavailable, encryption or Base64 yields
     * nothing, or anything throws. Otherwise it returns a two-entry JSON holding the Base64
     * ciphertext and the integer 4. Base64.DEFAULT wraps lines, so the string may contain
     * newlines.
     */
    public JSONObject encryptToJson(String response) {
        if (TextUtils.isEmpty(response) == false && ArmorCipher.isAvailable()) {
            JSONObject result = null;
            try {
                final byte[] encrypted = ArmorCipher.getInstance().encrypt(response.getBytes(StandardCharsets.UTF_8));
                if (encrypted != null) {
                    final String base64 = Base64.encodeToString(encrypted, Base64.DEFAULT);
                    if (!TextUtils.isEmpty(base64)) {
                        JSONObject json = new JSONObject();
                        json.put(StringDecoder.decode(new byte[]{}, 112), base64);
                        json.put(StringDecoder.decode(new byte[]{}, 80), 4);
                        result = json;
                    }
                }

            } catch (Throwable ignored) {
            }
            // Still null if any step threw, which makes loadData fall back to the plain form.
            return result;
        }

        return null;
    }

    /**
     * The Pair's second value is a byte[] when first is 4 and a JSONObject when first is 3, so
     * callers must check first before casting. An exception from SdkContext or the cipher is only
     * logged, and the plain form is returned instead.
     */
    public Pair<Integer, ?> loadCachedData(String response) {
        try {
            if (!TextUtils.isEmpty(response) && SdkContext.get().isEncryptEnabled()) {
                // The resolved string is passed only as the usedUrl reported with a failure
                // counter.
                Pair<Integer, ?> encryptedResult = loadEncryptedOrFallback(response, StringResolver.resolve(new byte[]{}, 136));
                return encryptedResult;
            }
        } catch (Throwable e) {
            LogUtils.logMessage(e.getMessage());
        }

        return parseLocal(response);
    }

    /**
     * The tag is fixed at 3 whatever CacheCodec.wrap returns; the shown code does not check its
     * result for null.
     */
    public Pair<Integer, JSONObject> parseJson(String response) {
        JSONObject json = CacheCodec.wrap(response);
        return new Pair<>(3, json);
    }

    /**
     * Size is response.length(), a count of UTF-16 chars, not bytes. Headers are filled only for a
     * non-3 type, so a plain body carries an empty header map. Because the setters run after the
     * catch, a null response (NPE at length()) still yields a payload with empty headers and an
     * empty JSON.
     */
    public RequestPayload buildPlainResponse(String response) {
        JSONObject json = new JSONObject();
        RequestPayload payload = new RequestPayload();
        HashMap<String, String> headers = new HashMap<>();
        try {
            payload.setSize(response.length());
            // Passing false keeps loadData from reporting counter 3 when wrapping fails.
            Pair<Integer, JSONObject> pair = ResponseCacheManager.getInstance().getData(response, false);
            int type;
            if (pair != null) {
                json = pair.second;
                // A null tag is treated as plain, e.g. Pair(null, json) is handled like type 3.
                type = pair.first != null ? pair.first : 3;
            } else {
                type = 3;
            }
            json.put(StringDecoder.decode(new byte[]{}, 88), SdkVersion.VERSION);
            json.put(StringDecoder.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 205));
            if (type != 3) {
                headers.put(StringResolver.resolve(new byte[]{}, 204), SdkVersion.VERSION);
                headers.put(StringResolver.resolve(new byte[]{}, 243), StringResolver.resolve(new byte[]{}, 9));
                // The type travels as its decimal string, e.g. "4".
                headers.put(StringResolver.resolve(new byte[]{}, 219), String.valueOf(type));
            }
        } catch (Throwable ignored) {
        }
        payload.setHeaders(headers);
        payload.setJson(json);

        return payload;
    }

    /**
     * Unlike buildPlainResponse, the setters run inside the try. Any exception, such as json.put
     * on a null JSONObject, returns a payload with only its size set.
     */
    public RequestPayload buildResponse(String response) {
        RequestPayload payload = new RequestPayload();
        HashMap<String, String> headers = new HashMap<>();
        try {
            payload.setSize(response.length());
            Pair<Integer, ?> pair = getInstance().loadCachedData(response);
            Object second;
            int cacheType;
            if (pair != null) {
                second = pair.second;
                cacheType = pair.first != null ? pair.first : 3;
            } else {
                second = null;
                cacheType = 3;
            }

            // Type 4 comes only from loadEncryptedOrFallback, whose second value is the encrypted
            // byte array, so the cast on the next lines matches it.
            if (cacheType == 4) {
                headers.put(StringDecoder.decode(new byte[]{}, 181), SdkVersion.VERSION);
                headers.put(StringResolver.resolve(new byte[]{}, 168), StringResolver.resolve(new byte[]{}, 158));
                headers.put(StringDecoder.decode(new byte[]{}, 67), String.valueOf(cacheType));
                byte[] data = (byte[]) second;
                headers.put(StringResolver.resolve(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 95));
                payload.setBody(data);
                payload.setHeaders(headers);
            } else {
                // Any other tag means parseLocal ran, so second is a JSONObject.
                JSONObject json = (JSONObject) second;
                json.put(StringDecoder.decode(new byte[]{}, 108), SdkVersion.VERSION);
                json.put(StringResolver.resolve(new byte[]{}, 52), StringResolver.resolve(new byte[]{}, 215));
                payload.setJson(json);
                payload.setHeaders(headers);
            }

        } catch (Throwable ignored) {
        }

        return payload;
    }

    /**
     * Encrypted branch of getData. It returns the cipher wrapper as type 4 only if it carries a
     * non-empty value under the looked-up key, otherwise the plain type 3 form.
     */
    private Pair<Integer, JSONObject> loadData(String response, boolean eventValueCount) {
        JSONObject requestResultData = null;
        if (!TextUtils.isEmpty(response) && ArmorCipher.isAvailable()) {
            requestResultData = encryptToJson(response);
        }
        if (requestResultData != null && !TextUtils.isEmpty(requestResultData.optString(StringResolver.resolve(new byte[]{}, 158)))) {
            return new Pair<>(4, requestResultData);
        }
        // Counts a failed wrap only when the cipher was present and the caller asked for
        // reporting.
        if (ArmorCipher.isAvailable() && eventValueCount) {
            AdEventReporter.getInstance().reportCounter(3, -1L, null);
        }
        return parseLocal(response);
    }

    /**
     * Decrypts, then gunzips, undoing loadEncryptedOrFallback's order. Empty input returns null
     * without a report.
     */
    private static String decryptToString(byte[] data, String usedUrl) {
        try {
            if (data == null || data.length == 0) {
                return null;
            }

            byte[] result = ArmorCipher.getInstance().decrypt(data);
            String str = GzipUtil.gunzip(result);
            if (TextUtils.isEmpty(str)) {
                // Code 2 means decryption produced bytes but gunzip gave nothing; code 1 means
                // decryption itself produced nothing.
                AdEventReporter.getInstance().reportCounter(result != null && result.length != 0 ? 2 : 1, -1L, usedUrl);
                return null;
            }

            return str;
        } catch (Exception e) {
            LogUtils.logError(e);
        }

        return null;
    }

    /**
     * ignoreExposure is forwarded as eventValueCount, so true enables the failure counter.
     */
    public Pair<Integer, JSONObject> getData(String response, boolean ignoreExposure) {
        try {
            if (SdkContext.get().isEncryptEnabled()) {
                return loadData(response, ignoreExposure);
            }
        } catch (Throwable e) {
            LogUtils.logMessage(e.getMessage());
        }
        return parseLocal(response);
    }

    /**
     * An empty response returns plain type 3. A non-empty one is gzipped, then encrypted, and
     * returned as raw bytes tagged 4.
     */
    public Pair<Integer, ?> loadEncryptedOrFallback(String response, String usedUrl) {
        if (TextUtils.isEmpty(response)) {
            return parseLocal(response);
        }
        byte[] result = null;
        if (ArmorCipher.isAvailable()) {
            //先压缩成gzip格式,最后得到加密的byte[]
            byte[] clData = GzipUtil.gzip(response.getBytes(StandardCharsets.UTF_8));
            result = ArmorCipher.getInstance().encrypt(clData);
        }
        if (result == null || result.length == 0) {
            // Reports only a real encryption failure, not a missing cipher, which falls back
            // silently.
            if (ArmorCipher.isAvailable()) {
                AdEventReporter.getInstance().reportCounter(3, -1L, usedUrl);
            }
            return parseLocal(response);
        }

        return new Pair<Integer, byte[]>(4, result);
    }

    /**
     * first is false when the body went through byte decryption and true when it was parsed as
     * JSON text. A null body takes the JSON path and yields Pair(true, null).
     */
    public static Pair<Boolean, JSONObject> parseResponse(CacheResponse res, String usedUrl, boolean requireExposure) {
        if (HeaderChecker.isChunked(res.getHeaders())) {
            return new Pair<>(false, decryptJson(res.getBytes(), usedUrl));
        }
        String data = res.getBody();
        // A non-null body that fails all four textual marker checks is taken to be ciphertext
        // rather than JSON.
        if (data != null && !data.startsWith(StringResolver.resolve(new byte[]{}, 181))
                && !data.endsWith(StringResolver.resolve(new byte[]{}, 7)) && !data.contains(StringDecoder.decode(new byte[]{}, 236)) && !data.contains(StringResolver.resolve(new byte[]{}, 27))) {
            return new Pair<>(false, decryptJson(res.getBytes(), usedUrl));
        }
        JSONObject dataJson = null;
        if (data != null) {
            try {
                dataJson = new JSONObject(data);
            } catch ( JSONException e ) {
                // Malformed JSON is logged and leaves dataJson null, so decryptObject returns
                // null.
                LogUtils.logError(e);
            }
        }
        return new Pair<>(true, decryptObject(dataJson, true, requireExposure));
    }

    /**
     * Returns the inner JSON when the payload decrypts to valid JSON, and otherwise the outer
     * object unchanged. For example, an undecodable payload or inner text that is not JSON returns
     * the argument itself.
     */
    public static JSONObject decryptObject(JSONObject json, boolean ignoreRequestResult, boolean requireExposure) {
        if (json == null) {
            return null;
        }

        try {
            String dataStr = decryptPayload(json, ignoreRequestResult);
            // Read before unwrapping because the inner JSON lacks it; absent means the empty
            // string.
            String requestSource = json.optString(StringResolver.resolve(new byte[]{}, 67), "");
            if (!TextUtils.isEmpty(dataStr)) {
                JSONObject dataJson;
                try {
                    dataJson = new JSONObject(dataStr);
                } catch (Throwable ignored) {
                    return json;
                }
                // With requireExposure, the outer source value (possibly "") is copied into the
                // inner JSON under another key.
                if (requireExposure) {
                    try {
                        dataJson.put(StringDecoder.decode(new byte[]{}, 72), requestSource);
                    } catch (Throwable ignored) {
                    }
                }

                return dataJson;
            }
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * The type field defaults to -1. Type 3 is decoded by CacheCodec and type 4 by the cipher. Any
     * other type returns the data field as is, which is "" when the field is absent. An exception
     * returns null.
     */
    public static String decryptPayload(JSONObject json, boolean ignoreRequestResult) {
        if (json == null) {
            return null;
        }

        String payload = null;
        try {
            int type = json.optInt(StringResolver.resolve(new byte[]{}, 167), -1);
            final String data = json.optString(StringDecoder.decode(new byte[]{}, 99));
            payload = data;
            if (type == 3) {
                payload = CacheCodec.decode(data);
            } else if (type == 4) {
                payload = ArmorCipher.getInstance().decryptString(data);
                // Counter 1 marks an empty type-4 decryption; parseResponse's path passes true, so
                // it is reported there.
                if (TextUtils.isEmpty(payload) && ignoreRequestResult) {
                    AdEventReporter.getInstance().reportCounter(1, -1L, null);
                }
            }
        } catch (Exception ignored) {
            return null;
        }

        return payload;
    }

    /**
     * Returns null for empty or undecryptable bytes, or when the decrypted text is not valid JSON
     * (logged).
     */
    public static JSONObject decryptJson(byte[] data, String usedUrl) {
        try {
            String str = decryptToString(data, usedUrl);
            if (!TextUtils.isEmpty(str)) {
                return new JSONObject(str);
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return null;
    }
}
