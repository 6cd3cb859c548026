/*
 * Carries the outcome of one request: status, message, URL, a type, optional ids, timings and
 * extra JSON, filled through public fields or setters. report() turns a failed outcome into an
 * event sent in the background. It filters by status, then submits a task to the shared event
 * reporter. The task merges type, status, message, URL and ids into the extra object and sends it
 * as the token of a request built for the ad slot's ad type. Timings, delay, send time and code
 * are stored but not read by report().
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import com.text.codec.strings.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.tt.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.tt.request.RequestResult;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportData {

    public AdSlot adInfo;
    public int status;
    public String message;
    public String url;
    /**
     * Starts at 1 unless changed and is sent in each report.
     */
    public int type = 1;
    public ArrayList<Integer> ids;

    private long startTime;
    private long endTime;
    private long delay;
    private long sendTime;
    private int code;
    /**
     * When set, report() writes its keys into this same object rather than into a new one.
     */
    private JSONObject extra;

    public long getEndTime() {
        return endTime;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getCode() {
        return code;
    }

    public long getDelay() {
        return delay;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public AdSlot getAdInfo() {
        return adInfo;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public void setAdInfo(AdSlot adInfo) {
        this.adInfo = adInfo;
    }

    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }

    // Only negative statuses other than -8 are reported.
    public static void report(final ReportData data) {
        // A null data or ad slot drops the report, since the request needs the slot's ad type.
        if(data == null || data.getAdInfo() == null) {
            return;
        }
        // For example, status -3 is submitted, while 0, 5 or -8 return without any work.
        int sc = data.getStatus();
        if(sc >= 0) {
            return;
        }
        if(sc == -8) {
            return;
        }
        // Fields are read when the task runs, not now, so setters called after report() but before
        // the task runs change what is sent.
        AdEventReporter.getInstance().submit(new AsyncTask2() {

            @Override
            public RequestResult call() throws Exception {
                JSONObject extra = data.getExtra();
                if(extra == null) {
                    // A fresh object is used when no extra was set, so the payload still gets
                    // type, status, message and url.
                    extra = new JSONObject();
                }
                extra.put(Base64DecoderKt.decode(new byte[]{}, 79), data.getType());
                extra.put(StringDecoder.decode(new byte[]{}, 153), data.getStatus());
                extra.put(Base64DecoderKt.decode(new byte[]{}, 45), data.getMessage());
                extra.put(StringDecoder.decode(new byte[]{}, 42), data.getUrl());
                // Ids are added only when the list is non-empty, stored as the JSON array's text;
                // for example ids 3 and 7 become "[3,7]".
                if(data.getIds() != null && data.getIds().size() > 0) {
                    JSONArray array = new JSONArray(data.getIds());
                    extra.put(StringDecoder.decode(new byte[]{}, 71), array.toString());
                }
                LogUtils.debug(StringDecoder.decode(new byte[]{}, 149),
                        StringDecoder.decode(new byte[]{}, 104), extra);

                // The whole extra object, as a string, becomes the request token, and the ad
                // slot's ad type is passed as a string.
                return AdRequestInfo.create()
                        .setType(StringDecoder.decode(new byte[]{}, 220))
                        .setType(String.valueOf(data.getAdInfo().getAdType())).setToken(extra.toString());
            }
        }, Base64DecoderKt.decode(new byte[]{}, 247));

    }

    /**
     * Stored for callers only; report() does not read it.
     */
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
