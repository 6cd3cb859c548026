/*
 * Sends interaction reports for one ad. The three typed methods each queue an AsyncTask2 on the
 * shared AdEventReporter. When that task runs, its call() builds a request with the ad's id as
 * creative id, a fixed type per method and a JSON token holding the method's arguments. Because
 * adInfo is read inside call(), the ad id used is whatever the field holds when the task runs.
 * reportWithParams does not queue anything: it derives a tag and a render type and hands them
 * straight to InteractUtils.reportEvent.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import app.codec.Base64DecoderKt;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.RenderConfig;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.tt.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.tt.request.RequestResult;
import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;

import java.util.Map;

import org.json.JSONObject;

public class InteractReporter {

    /**
     * Public and mutable. Queued tasks read it through InteractReporter.this when they execute,
     * not when they are queued.
     */
    public AdInfo4 adInfo;

    public InteractReporter(AdInfo4 adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * The token carries one entry, the status under a fixed key. Each method passes its own second
     * string to enqueueRequest alongside the task.
     */
    public void sendStatus(final int status) {
        AdEventReporter.getInstance().enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject token = new JSONObject();
                // putOpt only skips null keys or values; the boxed int is never null.
                token.putOpt(StringDecoder.decode(new byte[]{}, 55), status);

                return AdRequestInfo.create()
                        .setCreativeId(InteractReporter.this.adInfo.getAdId())
                        .setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239))
                        .setToken(token.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 188));
    }

    /**
     * Same shape as sendStatus, but the token holds two entries: the state code and the reset
     * flag.
     */
    public void reportVideoState(final int state, final boolean needReset) {
        AdEventReporter.getInstance().enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject token = new JSONObject();
                token.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), state);
                token.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215), needReset);

                return AdRequestInfo.create()
                        .setCreativeId(InteractReporter.this.adInfo.getAdId())
                        .setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15))
                        .setToken(token.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 214));
    }

    /**
     * The token carries only the count, under its own key.
     */
    public void reportCount(final int count) {
        AdEventReporter.getInstance().enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject token = new JSONObject();
                token.putOpt(StringDecoder.decode(new byte[]{}, 199), count);

                return AdRequestInfo.create()
                        .setCreativeId(InteractReporter.this.adInfo.getAdId())
                        .setType(StringDecoder.decode(new byte[]{}, 239))
                        .setToken(token.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 156));
    }

    /**
     * The tag comes from the ad's render config. The render type is read from one entry of extra:
     * Integer 1 maps to 1 and Integer 0 maps to 2. Every other case maps to -1: a null map, a
     * missing key, a non-Integer value, or any other integer such as 5.
     */
    public void reportWithParams(boolean isClicked, Map<String, Object> extra) {
        String tag = RenderConfig.getTitle(adInfo);

        int renderType = -1;
        if (extra != null) {
            Object resultObj = extra.get(StringDecoder.decode(new byte[]{}, 209));
            if (resultObj instanceof Integer) {
                int result = (Integer) resultObj;
                renderType = result == 1 ? 1 : (result == 0 ? 2 : -1);
            }
        }

        // extra is passed on as is, possibly null; reportEvent substitutes an empty JSONObject
        // when the conversion yields null.
        InteractUtils.reportEvent(adInfo, isClicked, tag, renderType, extra);
    }
}
