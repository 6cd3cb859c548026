/*
 * Parses a server reply into a status, count, URL and source, and serializes it back to JSON text
 * in `toString`. `parse` wraps `fromJson` and turns malformed text into an empty response.
 * `isSuccess` treats only status 1 as success.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import com.encoded.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdResponse {

    private int status;
    private int count;
    private String url;
    private String source;

    /**
     * On malformed JSON, logs the exception and returns a blank response whose status is 0, so
     * `isSuccess` is false rather than the call throwing.
     */
    public static AdResponse parse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            return AdResponse.fromJson(json);
        } catch (JSONException e) {
            LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104).concat(String.valueOf(e)));
            return new AdResponse();
        }
    }

    public boolean isSuccess() {
        // Only status 1 counts as success; 0 (also the value of a blank or unparsed response) and
        // every other value do not.
        return status == 1;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 206), getStatus());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114), getCount());
            json.put(StringDecoder.decode(new byte[]{}, 170), getUrl());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243), getSource());
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return json.toString();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static AdResponse fromJson(JSONObject json) {
        // Missing keys give status and count 0 and empty strings for url and source; `json` itself
        // is used without a null check.
        AdResponse res = new AdResponse();
        res.setStatus(json.optInt(StringDecoder.decode(new byte[]{}, 83)));
        res.setCount(json.optInt(StringDecoder.decode(new byte[]{}, 109)));
        res.setUrl(json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41)));
        res.setSource(json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44)));
        return res;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
