/*
 * Records the URLs a WebView loads, grouped by resource subtype, into a JSON record kept inside
 * the inherited params object, and later posts the whole params object for reporting.
 * handleResponse takes each request's URI, picks a subtype key from the media type, and appends
 * the URL to the record that getCurrentRecord selects by matching its id against the callback's
 * current counter value. sendError appends an entry carrying that counter and an error message,
 * cancel stores the id and empties the record list, and release queues flushRecords on the
 * callback. isValid and canHandle return true, and invoke, handleRequest, dispatchResponse, callJs
 * and run3 are empty.
 */
package com.bytedance.sdk.openadsdk.handler;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.net.request.MediaType2;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.interception.CacheCallback;
import com.bytedance.sdk.openadsdk.interception.WebRequestInfo;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlRecordInterceptor extends JsBridgeEvent {

    /**
     * Key under which params holds the array of records; getCurrentRecord, sendError and cancel
     * all read or replace the array stored here.
     */
    private String urlListKey = StringDecoder.decode(new byte[]{}, 248);

    public UrlRecordInterceptor(CacheCallback callback, String sdkId, String id, JSONObject params, String useDiskCache, String memWebCap) {
        super(callback, sdkId, id, params, useDiskCache, memWebCap);
    }

    @Override
    public boolean isValid(MediaType2 contentType) {
        return true;
    }

    @Override
    public void invoke(JSONObject params, String id, MediaType2 contentType, String sdkId, String useDiskCache, Map<String, String> responseHeader, Map<String, Object> extMap) {
    }

    @Override
    public boolean canHandle(WebView webView) {
        return true;
    }

    @Override
    public void handleRequest(Context context, String url, WebRequestInfo requestInfo, WebResourceResponse webResourceResponse, MediaType2 webKitType, Map<String, Object> extMap) {
    }

    @Override
    public void dispatchResponse(Context context, String url, WebRequestInfo requestInfo, WebResourceResponse webResourceResponse, MediaType2 webKitType, Map<String, Object> extMap) {
    }

    @Override
    public void handleResponse(WebRequestInfo requestInfo, WebResourceResponse webResourceResponse, MediaType2 webKitType, JsCallback jsCallback) {
        final Uri uri = requestInfo.getUri();
        try {
            if (uri != null) {
                final String url = uri.toString();
                // Fallback key, used when webKitType or its subtype is null; otherwise the subtype
                // is trimmed and lowercased, so "image/PNG" files its URL under "png".
                String type = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131);
                if (webKitType != null) {
                    if (webKitType.subtype() != null) {
                        type = webKitType.subtype().trim().toLowerCase();
                    }
                }
                // Append the url to the current record, grouped by resource subtype
                JSONObject record = getCurrentRecord();
                if (record != null) {
                    JSONArray list = record.optJSONArray(type);
                    // The first URL of a subtype creates the array; for later URLs putOpt stores
                    // the same array object back, so repeated calls just grow one list.
                    if (list == null) {
                        list = new JSONArray();
                    }
                    list.put(url);
                    record.putOpt(type, list);
                } else {
                    // No record matches the current counter, so this URL is dropped and only a log
                    // line is written.
                    LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 54), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157));
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 23), e);
        }
        // Reached after success, after a missing record and after a caught exception, so each call
        // gives the JS callback exactly one false result.
        jsCallback.onResult(false, null);
    }

    // Finds the record whose id matches the callback's current sequence value
    public JSONObject getCurrentRecord() {
        try {
            // Read-only lookup of the counter; nothing here advances it, so consecutive calls
            // return the same record until the counter changes elsewhere.
            int episodeId = this.callback.getPendingCount().get();
            JSONArray recordList = this.params.optJSONArray(this.urlListKey);
            if (recordList == null) {
                return null;
            }
            int length = recordList.length();
            for (int i = 0; i < length; i++) {
                JSONObject record = recordList.getJSONObject(i);
                // Records lacking the id field default to -1 and are always skipped; with counter
                // 3 and record ids [1, 3, 3], the first record with id 3 is returned.
                int recordId = record.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196), -1);
                if (recordId == -1 || recordId != episodeId) {
                    continue;
                }
                return record;
            }
        } catch (Exception e) {
            // A malformed element, such as a non-object in the array, makes getJSONObject throw,
            // which ends the scan and returns null.
            LogUtils.logException(e);
        }
        return null;
    }

    @Override
    public void callJs(String event, String params) {
    }

    @Override
    public void run3() {
    }

    @Override
    public void sendError(String errMsg) {
        int episodeId = callback.getPendingCount().get();
        JSONArray recordList = params.optJSONArray(urlListKey);
        try {
            // Builds one entry holding the current counter and the message, then appends it to the
            // stored record list.
            JSONObject recordParams = new JSONObject();
            recordParams.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250), episodeId);
            recordParams.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155), errMsg);
            recordList.put(recordParams);
            params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), recordList);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void release() {
        // The flush is handed to the callback's runSerially rather than run on the calling thread.
        this.callback.runSerially(new Runnable() {
            @Override
            public void run() {
                UrlRecordInterceptor.this.flushRecords();
            }
        });
    }

    public void flushRecords() {
        // Without params there is nothing to report, so no post is made.
        if (this.params == null) return;

        // Serialises the whole params object, including every recorded URL list, and pairs it with
        // an id read from params (empty string if absent).
        final String paramsStr = this.params.toString();
        final String paramsId = this.params.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246));

        AdEventReporter.getInstance().postKeyValue(paramsStr, paramsId);
    }

    @Override
    public void cancel() {
        try {
            // Stores this handler's id and replaces the record list with an empty array,
            // discarding all URLs and error entries gathered so far.
            this.params.putOpt(StringDecoder.decode(new byte[]{}, 222), this.id);
            this.params.put(this.urlListKey, new JSONArray());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
