/*
 * Handles a bridge call carrying a log string. An absent or empty string yields a JSON result with
 * code 1, a message, and both status flags set to 1. Otherwise the string is passed to
 * DownloadProgressReporter.getProgress, and that object is returned unchanged. buildResult is
 * static, so the same logic can be used without registering a handler.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64Decoder;

import android.text.TextUtils;

import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.strings.codec.util.StringDecoder;

import org.json.JSONObject;

/**
 * Json后台返回信息
 */
public class JsonResultHandler extends ConfigListener<JSONObject, JSONObject> {

    public static void register(Request2 request) {
        request.putCallback(Base64Decoder.decode(new byte[]{}, 198), new JsonResultHandler());
    }

    @Override
    public JSONObject handle(JSONObject params, InvokeContext context) throws Exception {
        return buildResult(params);
    }

    /**
     * 返回是否操作成功，上报是否成功
     */
    public static JSONObject buildResult(JSONObject params) {
        JSONObject result = new JSONObject();
        // Null params and an empty log field get the same code and flags but different decoded
        // messages.
        if (params == null) {
            putResult(result, 1, StringDecoder.decode(new byte[]{}, 131), 1, 1);
            return result;
        }

        try {
            String sLogs = params.optString(Base64Decoder.decode(new byte[]{}, 134));
            if (TextUtils.isEmpty(sLogs)) {
                putResult(result, 1, Base64Decoder.decode(new byte[]{}, 1), 1, 1);
                return result;
            }
            // optString gives an empty string for a missing key, so only a present, non-empty
            // value reaches this call.
            return com.bytedance.sdk.openadsdk.core.download.DownloadProgressReporter.getProgress(sLogs);
        } catch (Throwable ignored) {

        }

        // Reached when getProgress throws: the result object is returned still empty, with no code
        // or message.
        return result;
    }

    /**
     * 写入结果码、信息及两个状态标记
     */
    private static void putResult(JSONObject result, int code, String msg,
                                  int eventSuccess, int logSuccess) {
        // A put that fails partway leaves the keys already written in place.
        if (result == null) {
            return;
        }
        try {
            result.put(Base64Decoder.decode(new byte[]{}, 207), code);
            result.put(StringDecoder.decode(new byte[]{}, 66), msg);
            result.put(StringDecoder.decode(new byte[]{}, 253), eventSuccess);
            result.put(Base64Decoder.decode(new byte[]{}, 215), logSuccess);
        } catch (Exception e) {
        }
    }
}
