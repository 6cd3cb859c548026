/*
 * Builds the signed JSON body for the request sent to the mobile-ID URL. Each getBody call makes a
 * fresh request id and timestamp, hashes them with key and suffix strings in computeSign, and puts
 * the timestamp, signature, id and key into the body.
 */
package com.kwad.sdk.mobileid.device;

import guard.strings.codec.impl.core.StringCodec;
import guard.strings.text.impl.core.StringBuilders;

import android.annotation.SuppressLint;

import com.shield.runtime.text.StringDecoder;
import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.network.BaseRequest;
import com.kwad.sdk.utils.HashUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public final class MobileIdRequest extends BaseRequest {
    /**
     * Static, so every instance shares it, and each getBody call overwrites it with the newest id.
     */
    private static String requestId;

    private static String generateRequestId() {
        // String.replace removes every occurrence of the decoded substring from the UUID text, not
        // just the first.
        return UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{}, 31), "");
    }

    @SuppressLint("SimpleDateFormat")
    private static String currentTimestamp() {
        Date now = new Date();
        // A SimpleDateFormat built from only a pattern uses the device's default locale and time
        // zone, so the timestamp text follows those settings.
        SimpleDateFormat sdf = new SimpleDateFormat(StringCodec.decodeAndDecrypt(new byte[]{}, 101));
        return sdf.format(now);
    }

    private static String getSignKey() {
        return StringCodec.decodeAndDecrypt(new byte[]{},
                136);
    }

    private static String getSignSuffix() {
        return StringCodec.decodeAndDecrypt(new byte[]{}, 137);
    }

    private static String computeSign(String timestamp, String rid) {
        StringBuilder sb = new StringBuilder();
        // The key, timestamp and request id are passed in that order, followed by a decoded string
        // and the suffix; changing the order changes the resulting hash.
        StringBuilders.appendAll(sb, getSignKey(), timestamp, rid);
        sb.append(StringCodec.decodeAndDecrypt(new byte[]{}, 150))
                .append(getSignSuffix());
        return HashUtils.hash(sb.toString());
    }

    @Override
    public void buildBaseBody() {
        // 无基础参数
    }

    @Override
    public String getUrl() {
        return ApiUrls.getMobileIdUrl();
    }

    @Override
    public JSONObject getBody() {
        try {
            // The id is stored before signing so the same value feeds both computeSign and the
            // body.
            requestId = generateRequestId();
            String timestamp = currentTimestamp();
            String signature = computeSign(timestamp, requestId);
            putBody(StringDecoder.decode(new byte[]{}, 252), timestamp);
            putBody(StringCodec.decodeAndDecrypt(new byte[]{}, 234), signature);
            putBody(StringDecoder.decode(new byte[]{}, 154), requestId);
            putBody(StringCodec.decodeAndDecrypt(new byte[]{}, 69), getSignKey());
            // This value is decoded from the same arguments that getSignKey uses.
            putBody(StringCodec.decodeAndDecrypt(new byte[]{}, 98),
                    StringCodec.decodeAndDecrypt(new byte[]{}, 136));
        } catch (Throwable e) {
            // A failure is reported and the body built so far is still returned, so the caller may
            // get only some of the fields.
            reportSdkCaughtException(e);
        }
        return mBodyParams;
    }
}
