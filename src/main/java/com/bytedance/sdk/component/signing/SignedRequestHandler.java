/*
 * Turns cached analytics events into signed report requests and sends them, either as a batch or
 * one at a time, and converts each server reply into a ReportInfo. For a batch, sendBatch reshapes
 * the events with wrapRequests and has the network layer build and encode a payload. doRequest
 * then posts that payload, checks the reply's business status with isOk and its signed timestamp
 * with validateSignature, and mirrors the same bytes through postAsync. send posts one event
 * directly and reads numeric result codes from the reply. All methods share a lazily fetched
 * session through getSession.
 */
package com.bytedance.sdk.component.signing;

import app.codec.Base64DecoderKt;
import decoding.runtime.strings.cipher.TextBuilder;

import android.text.TextUtils;
import android.util.Base64;

import com.strings.codec.decoder.StringDecoder;
import com.bytedance.sdk.component.ei.session.SessionRegistry;
import com.bytedance.sdk.component.cache.entry.CacheEntry;
import com.bytedance.sdk.component.ei.dispatch.ReportInfo;
import com.bytedance.sdk.component.event.report.CacheLog;
import com.bytedance.sdk.component.event.report.EventReporter;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.NetworkInfo2;
import com.bytedance.sdk.component.event.api.ReportConfig;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.api.net.Callback2;
import com.bytedance.sdk.component.event.api.net.HttpRequest;
import com.bytedance.sdk.component.event.api.net.HttpResponse;
import com.bytedance.sdk.component.event.api.net.RequestBuilder;
import com.bytedance.sdk.component.event.api.processor.ResponseProcessor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SignedRequestHandler implements ResponseProcessor<CacheItem> {
    /**
     * One formatter shared by every instance, built once in the static block with Locale.US so the
     * formatted date does not change with the device language.
     */
    private static final SimpleDateFormat dateFormat;

    /**
     * Filled on first use by getSession and reused after that, so the registry is queried at most
     * once per handler.
     */
    private SdkContext session;
    private final String headerKey = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220);

    /**
     * Computed once in the constructor and passed to every buildPayload call in sendBatch, so the
     * file checks in isRooted run once per handler.
     */
    private final boolean deviceRooted;

    public SignedRequestHandler() {
        this.deviceRooted = isRooted();
    }

    /**
     * Each entry gets a new root object holding an id, a timestamp, a formatted date and a nested
     * fields object; the new CacheEntry keeps the original key, type and create time. An entry
     * that throws is logged and skipped, so the result can be shorter than the input.
     */
    public List<CacheItem> wrapRequests(List<CacheItem> requests) {
        List<CacheItem> wrapped = new ArrayList<>();

        for (CacheItem entry : requests) {
            try {
                JSONObject root = new JSONObject();
                JSONObject data = entry.getData();

                String eventId = data.optString(StringDecoder.decode(new byte[]{}, 240));
                // When the first id key is missing or empty, the id is read from a second key
                // instead.
                if (TextUtils.isEmpty(eventId)) {
                    eventId = data.optString(StringDecoder.decode(new byte[]{}, 128));
                }
                root.putOpt(StringDecoder.decode(new byte[]{}, 67), eventId);

                // The timestamp falls back to the current time when the data has none, so the
                // formatted date below always has a value.
                long timestamp = data.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212), System.currentTimeMillis());
                root.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72), timestamp);

                root.putOpt(StringDecoder.decode(new byte[]{}, 17), dateFormat.format(new Date(timestamp)));

                JSONObject fields = new JSONObject();

                if (data.has(StringDecoder.decode(new byte[]{}, 173))
                        && data.has(StringDecoder.decode(new byte[]{}, 120))) {
                    fields = data.optJSONObject(StringDecoder.decode(new byte[]{}, 44));
                } else {
                    // Otherwise every top-level key except the one excluded key is copied flat
                    // into fields.
                    Iterator<String> iter = data.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        if (!TextUtils.equals(key, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6))) {
                            fields.putOpt(key, data.opt(key));
                        }
                    }
                }

                root.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62), fields);
                CacheItem wrappedEntry = new CacheEntry(entry.getKey(), root);
                wrappedEntry.setType(entry.getType());
                wrappedEntry.setCreateTime(entry.getCreateTime());
                wrapped.add(wrappedEntry);
            } catch (Exception e) {
                CacheLog.error(e.getMessage(), getSession());
            }
        }

        return wrapped;
    }

    /**
     * Compares one string field of the reply with an expected value, ignoring case. A null reply
     * or any exception counts as not OK.
     */
    public boolean isOk(JSONObject result) {
        try {
            return result != null && result.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41)).equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 121));
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public ReportInfo sendBatch(List<CacheItem> events) {
        String logTitle = StringDecoder.decode(new byte[]{}, 45);
        String errorMsg = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76);

        ReportConfig config = getSession().getReportConfig();
        if (config == null) {
            return null;
        }

        String logMsg;
        byte[] payload;
        ReportInfo result;
        try {
            if (!config.isEnabled()) {
                return null;
            }

            NetworkInfo2 net = config.getNetworkInfo();
            if (net == null || events == null || events.isEmpty()) {
                return null;
            }

            List<CacheItem> embedded = new ArrayList<>();
            boolean first = true;
            logMsg = "";

            // Every event is added to the batch. Matching events also set the log texts: the first
            // match sets logTitle, and each later match overwrites both errorMsg and logTitle with
            // its own payload value.
            for (CacheItem ev : events) {
                String json = EventReporter.getReportMessage(ev, getSession());
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 185), json)) {
                    logMsg = EventReporter.getInnerMessage(ev.getData(), session);
                    if (first) {
                        logTitle = EventReporter.getPayloadValue(ev, session);
                    } else {
                        errorMsg = EventReporter.getPayloadValue(ev, session);
                        logTitle = errorMsg;
                    }
                    first = false;
                }
                embedded.add(ev);
            }

            int enc = net.getLevel();
            if (!embedded.isEmpty()) {
                JSONObject sign = net.buildPayload(wrapRequests(embedded), deviceRooted);
                // When the encoded bytes are null, the encrypted JSON is sent instead as UTF-8
                // bytes with JSON headers. Otherwise the bytes go out with level-dependent params
                // and body type from buildParams and headerValue.
                payload = net.encryptBytes(sign, enc);
                if (payload == null) {
                    JSONObject raw = net.encrypt(sign);
                    byte[] bytes = toBytes(raw);
                    payload = bytes;
                    result = doRequest(bytes, buildHeaders(raw), StringDecoder.decode(new byte[]{}, 0));
                } else {
                    result = doRequest(payload, buildParams(enc), headerValue(enc));
                }
            } else {
                return null;
            }

            // The report status is only recorded when a matching event was found
            if (first) {
                return result;
            }
        } catch (Throwable e) {
            CacheLog.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 36))
                            .append(e.getMessage()).toString(), getSession());
            return new ReportInfo(false, 509, e.getMessage(), false, StringDecoder.decode(new byte[]{}, 58));
        }

        // size is the byte count actually sent. In the fallback branch payload was set to the JSON
        // bytes, so the logged size matches that body.
        int size = (payload != null) ? payload.length : 0;
        if (result != null) {
            boolean suc = result.valid;
            int code = result.code;
            String msg = result.detail;
            StringBuilder sb = TextBuilder.newBuilder(logTitle);
            EventReporter.saveReportStatus(suc, code, msg, TextBuilder.decodeWith(new byte[]{110}, 153, sb, errorMsg), size, logMsg);
        }

        return result;
    }

    /**
     * Sends the payload again, asynchronously, to net.getUrl(), but only when signing is enabled
     * and data, session, config and network info are all present. The callbacks only touch the
     * session, so the outcome never changes the ReportInfo that doRequest returns.
     */
    private void postAsync(byte[] data, Map<String, String> extras, String encoding) {
        if (data == null || data.length == 0) {
            return;
        }

        SdkContext s = getSession();
        if (s == null) {
            return;
        }

        ReportConfig cfg = s.getReportConfig();
        if (cfg == null) {
            return;
        }

        NetworkInfo2 net = cfg.getNetworkInfo();
        if (net == null) {
            return;
        }

        if (!net.isSigningEnabled()) {
            return;
        }

        // 创建请求
        RequestBuilder req = net.newRequest();
        req.setUrl(net.getUrl());

        if (extras != null) {
            for (Map.Entry<String, String> hdr : extras.entrySet()) {
                req.addHeader(hdr.getKey(), hdr.getValue());
            }
        }

        req.setBody(encoding, data);
        // The token header is added after the caller's extras, so it is appended after any header
        // with the same name that the extras carry.
        req.addHeader(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32), cfg.getToken());

        req.enqueue(new Callback2() {
            @Override
            public void onResponse(HttpRequest request, HttpResponse response) {
                if (response != null && response.isSuccessful()) {
                    response.body();
                    SignedRequestHandler.sessionOf(SignedRequestHandler.this);
                    return;
                }
                SignedRequestHandler.sessionOf(SignedRequestHandler.this);
            }

            @Override
            public void onFailure(HttpRequest request, IOException error) {
                error.getMessage();
                SignedRequestHandler.sessionOf(SignedRequestHandler.this);
            }
        });
    }

    @Override
    public ReportInfo send(JSONObject event) {
        ReportConfig cfg = getSession().getReportConfig();
        if (cfg == null || !cfg.isEnabled()) {
            return null;
        }

        if (event == null || event.length() <= 0) {
            return null;
        }

        NetworkInfo2 example = cfg.getNetworkInfo();
        if (example == null) {
            return null;
        }

        // 创建请求
        RequestBuilder builder = example.newRequest();
        builder.setUrl(example.getEndpoint());

        int encLvl = example.getLevel();
        // With encoded bytes, the body type comes from headerValue and the level goes in a header.
        // Without them, the encrypted JSON is sent as a JSON body.
        byte[] encrypted = example.encodeBytes(event, encLvl);

        if (encrypted == null) {
            JSONObject protectedJson = example.encrypt(event);
            builder.setJsonBody(protectedJson.toString());
        } else {
            builder.setBody(headerValue(encLvl), encrypted);
            builder.addHeader(StringDecoder.decode(new byte[]{}, 189), String.valueOf(encLvl));
        }

        builder.addHeader(StringDecoder.decode(new byte[]{}, 168), cfg.getToken());

        String errMsg = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149);

        boolean success = false;
        boolean retry = false;
        int httpCode = 0;
        HttpResponse response;

        try {
            response = builder.execute();
            if (response == null) {
                return new ReportInfo(false, 0, errMsg, false, StringDecoder.decode(new byte[]{}, 106));
            }

            if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {
                JSONObject respObj = new JSONObject(response.body());
                int ret = respObj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46), -1);
                errMsg = respObj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183), "");
                success = ret == 20000;
                retry = ret == 60005;
            }
        } catch (Throwable e) {
            return new ReportInfo(false, 0, errMsg, false, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71));
        }

        // The status code and, for non-successful replies, the HTTP message are read separately,
        // so a failure here still returns the success and retry flags already parsed.
        try {
            httpCode = response.statusCode();
            errMsg = !response.isSuccessful() ? response.message() : errMsg;
        } catch (Throwable e) {
            // Report whatever was gathered before the failure
        }

        return new ReportInfo(success, httpCode, errMsg, retry, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71));
    }

    /**
     * Always sets one fixed header. A second header is added only when the encrypted JSON is
     * non-null and non-empty.
     */
    private Map<String, String> buildHeaders(JSONObject signatureInfo) {
        Map<String, String> h = new HashMap<>();
        h.put(StringDecoder.decode(new byte[]{}, 41), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203));

        if (hasContent(signatureInfo)) {
            h.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 232));
        }

        return h;
    }

    /**
     * For levels of 4 and above, two extra entries are added, one holding the level itself. For
     * example, level 4 gives three entries and level 3 gives just the body-type entry.
     */
    private Map<String, String> buildParams(int evtTime) {
        Map<String, String> p = new HashMap<>();

        if (evtTime >= 4) {
            p.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 168));
            p.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148), String.valueOf(evtTime));
        }

        String key = headerValue(evtTime);
        p.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205), key);
        return p;
    }

    /**
     * Picks one of two body types by level. The same threshold of 4 is used in buildParams, so the
     * body type and params stay consistent.
     */
    private String headerValue(int evtTime) {
        return evtTime >= 4 ? StringDecoder.decode(new byte[]{}, 19) : StringDecoder.decode(new byte[]{}, 177);
    }

    /**
     * Reports true when either of two file paths exists. A SecurityException or any other
     * exception counts as not rooted.
     */
    private static boolean isRooted() {
        try {
            boolean hasSu = (new File(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12))).exists();
            return hasSu || (new File(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49))).exists();
        } catch (Exception exc) {
            return false;
        }
    }

    /**
     * Posts to getFallbackUrl(). A null response gives code 510, and any exception gives 511 with
     * the exception message. The reply's signature check can override the HTTP code: with HTTP
     * 200, a valid business status and a stale signed timestamp, the result is code 513, not ok,
     * and retry.
     */
    private ReportInfo doRequest(byte[] payload, Map<String, String> extras, String encoding) {
        // 解密常量
        String sig = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76);

        try {
            ReportConfig cfg = getSession().getReportConfig();
            NetworkInfo2 net = cfg.getNetworkInfo();
            RequestBuilder req = net.newRequest();
            req.setUrl(net.getFallbackUrl());
            if (extras != null) {
                for (Map.Entry<String, String> hdr : extras.entrySet()) {
                    req.addHeader(hdr.getKey(), hdr.getValue());
                }
            }

            req.setBody(encoding, payload);
            req.addHeader(StringDecoder.decode(new byte[]{}, 21), cfg.getToken());
            HttpResponse resp = req.execute();

            if (resp != null) {
                boolean bizOk;
                int code;
                // Only a successful reply with a non-empty body is parsed. Otherwise the business
                // check fails and the signature code stays 0, so the HTTP code is reported.
                if (resp.isSuccessful() && !TextUtils.isEmpty(resp.body())) {
                    String body = resp.body();
                    JSONObject jsonResp = new JSONObject(body);

                    bizOk = isOk(jsonResp);
                    code = validateSignature(jsonResp);
                } else {
                    bizOk = false;
                    code = 0;
                }

                int httpCode = resp.statusCode();
                if (resp.headers() != null) {
                    Map<String, String> headers = resp.headers();
                    // 常量解密
                    sig = headers.get(StringDecoder.decode(new byte[]{8, 37, 83, 42, 15, 93, 32, -20, -91, -83}, 238));
                }

                // A 200 reply that fails the business check is marked retryable, and other HTTP
                // failures are not.
                boolean retry = !bizOk && httpCode == 200;
                String reason = resp.message();
                if (reason == null || TextUtils.isEmpty(reason)) {
                    reason = StringDecoder.decode(new byte[]{-110, -41, -109, -33, -126, -16, -74, 61, 82, 117}, 243);
                }

                // A failed signature check replaces the HTTP status code
                if (code != 0) {
                    reason = Base64DecoderKt.decodeAndDecrypt(new byte[]{48, 111, 72, 84, 47, 114, 68, 80, 108, 72, 77, 61, 10}, 116);
                    bizOk = false;
                    retry = true;
                } else {
                    code = httpCode;
                }

                // The mirror post happens after the reply is evaluated but before returning, and
                // it uses the same bytes, extras and body type.
                postAsync(payload, extras, encoding);

                return new ReportInfo(bizOk, code, reason, retry, sig);
            }

            String reason = Base64DecoderKt.decodeAndDecrypt(new byte[]{48, 111, 72, 84, 47, 114, 47, 83, 52, 65, 86, 119, 85, 67, 52, 61, 10}, 220);
            String errCtx = StringDecoder.decode(new byte[]{}, 97);
            return new ReportInfo(false, 510, reason, false, errCtx);
        } catch (Throwable e) {
            // 日志模块解密
            String errName = StringDecoder.decode(new byte[]{}, 8);
            String logPrefix = StringDecoder.decode(new byte[]{}, 209);
            CacheLog.error(errName, new StringBuilder(logPrefix).append(e.getMessage()).toString(), getSession());

            String message = e.getMessage();
            return new ReportInfo(false, 511, message, false, sig);
        }
    }

    /**
     * Static accessor used by the anonymous callback in postAsync to reach the lazily cached
     * session.
     */
    public static SdkContext sessionOf(SignedRequestHandler handler) {
        return handler.getSession();
    }

    /**
     * A registry lookup happens only while the cached session is null. A null context from the
     * registry is stored as null, so the next call looks it up again.
     */
    private SdkContext getSession() {
        if (session == null) {
            session = SessionRegistry.getSession(StringDecoder.decode(new byte[]{}, 87)).getSdkContext();
        }
        return session;
    }

    private boolean hasContent(JSONObject data) {
        return data != null && data.length() > 0;
    }

    /**
     * Rebuilds the loaded key from its X.509 encoding through a KeyFactory, then verifies the
     * Base64 (NO_WRAP) signature over the data's bytes in the platform default charset. Any
     * failure throws to the caller.
     */
    private boolean verifySignature(String data, String sig) throws Exception {
        PublicKey key = loadPublicKey();
        byte[] encoded = key.getEncoded();

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encoded);
        PublicKey pubKey = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 48)).generatePublic(keySpec);

        Signature verifier = Signature.getInstance(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161));
        verifier.initVerify(pubKey);
        verifier.update(data.getBytes());

        byte[] sigBytes = sig.getBytes(Charset.forName(StringDecoder.decode(new byte[]{}, 233)));
        byte[] decoded = android.util.Base64.decode(sigBytes, android.util.Base64.NO_WRAP);

        return verifier.verify(decoded);
    }

    /**
     * Returns 0 for a null reply or a valid and fresh signature, 512 for a missing, malformed or
     * unverifiable signature, and 513 when the signed timestamp is more than 300 seconds from now.
     * Any exception, such as a non-numeric timestamp, also gives 512.
     */
    private int validateSignature(JSONObject response) {
        // 检查输入参数
        if (response == null) {
            return 0;
        }

        try {
            String keyName = StringDecoder.decode(new byte[]{}, 248);
            String signatureData = response.optString(keyName);
            if (signatureData == null) {
                return 512;
            }

            String separator = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 168);
            int sepIndex = signatureData.indexOf(separator);
            // The separator must sit at index 5 or later, so the timestamp part has at least five
            // characters. Text after the separator's first character is taken as the signature.
            if (sepIndex >= 5) {
                String timestamp = signatureData.substring(0, sepIndex);
                String signature = signatureData.substring(sepIndex + 1);
                String signKey = signature;

                SdkContext context = getSession();
                ReportConfig reportConfig = context.getReportConfig();
                NetworkInfo2 networkConfig = reportConfig.getNetworkInfo();
                JSONObject deviceInfo = networkConfig.getDeviceInfo();

                String prefix;
                if (deviceInfo == null) {
                    prefix = "";
                } else {
                    prefix = deviceInfo.optString(StringDecoder.decode(new byte[]{}, 92));
                }

                // The signed message is the device prefix (empty when device info is null), a
                // fixed joiner and the timestamp text, in that order. The server must sign exactly
                // this.
                String prefixedData = prefix + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221) + timestamp;
                boolean verified = verifySignature(prefixedData, signKey);

                if (verified) {
                    long current = System.currentTimeMillis() / 1000;
                    long eventTime = Long.valueOf(timestamp).longValue();
                    // The absolute difference allows clock skew both ways, in seconds. Now 1000300
                    // with a timestamp of 1000000 gives 300 and passes, while 1000301 gives 301
                    // and returns 513.
                    long now = Math.abs(current - eventTime);
                    if (now > 300) {
                        return 513;
                    }
                    return 0;
                } else {
                    return 512;
                }
            }
            return 512;
        } catch (Throwable e) {
            return 512;
        }
    }

    /**
     * A null input gives an empty array, not null, so callers can always take the length. Other
     * input is serialized as UTF-8 JSON text.
     */
    public static byte[] toBytes(JSONObject events) {
        if (events == null) {
            return new byte[0];
        }

        String jsonStr = events.toString();
        return jsonStr.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The key text is turned into bytes with a named charset, Base64-decoded with NO_WRAP and
     * parsed as an X.509 public key. Exceptions propagate to verifySignature and end as code 512.
     */
    private static PublicKey loadPublicKey() throws Exception {
        String keyStr = StringDecoder.decode(new byte[]{}, 199);

        // 密钥工厂类
        String kfName = StringDecoder.decode(new byte[]{}, 103);

        // 处理密钥
        KeyFactory factory = null;
        factory = KeyFactory.getInstance(kfName);
        String algName = StringDecoder.decode(new byte[]{}, 75);
        byte[] keyBytes = keyStr.getBytes(Charset.forName(algName));
        keyBytes = android.util.Base64.decode(keyBytes, android.util.Base64.NO_WRAP);
        // 生成公钥对象
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        return factory.generatePublic(spec);
    }

    static {
        // Runs once at class load, before any instance can format a date in wrapRequests.
        String pattern = StringDecoder.decode(new byte[]{}, 66);
        dateFormat = new SimpleDateFormat(pattern, Locale.US);
    }
}
