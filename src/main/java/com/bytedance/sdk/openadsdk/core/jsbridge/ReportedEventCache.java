/*
 * Keeps a static set of event names registered by addEvent. reportEvent sends each registered name
 * at most once per registration by removing it before it enqueues an async request whose token is
 * a JSON object holding the name. Null, empty and unregistered names are ignored.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.tt.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.tt.request.RequestResult;
import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;

import java.util.HashSet;

import org.json.JSONObject;

// 缓存待上报的事件，每个事件只上报一次
public class ReportedEventCache {

    public static HashSet<String> pendingEvents = new HashSet<>();


    public static void reportEvent(final String event) {
        // Removing the name before enqueueing means a repeated call does nothing until addEvent
        // registers the name again.
        if (!TextUtils.isEmpty(event) && pendingEvents.contains(event)) {
            pendingEvents.remove(event);
            AdEventReporter.getInstance().enqueueRequest(new AsyncTask2() {
                @Override
                public RequestResult call() throws Exception {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34), event);
                    return AdRequestInfo.create()
                            .setType(StringDecoder.decodeAndDecrypt(new byte[]{}, 0))
                            .setToken(jsonObject.toString());
                }
            }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199));

        }
    }

    public static void addEvent(String event) {
        if (!TextUtils.isEmpty(event)) {
            pendingEvents.add(event);
        }
    }
}
