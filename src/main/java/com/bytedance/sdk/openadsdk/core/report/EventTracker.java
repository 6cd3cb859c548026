/*
 * Reports lifecycle events for one ad (start, pause, error, end, a count summary and progress),
 * each as a JSON payload sent through EventReporter under one track id. reportStart must run
 * first: it sets started and the timestamps that reportProgress and reportEnd measure from.
 * reportEnd sends at most once, guarded by reported, and after it reportProgress sends nothing.
 * Events routed through sendEvent are dropped unless setEnabled(true) was called and ad is
 * non-null. reportProgress calls EventReporter directly and is not subject to that gate. Every
 * reported duration is capped at ten minutes, 600000 ms.
 */
package com.bytedance.sdk.openadsdk.core.report;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoConfigManager;
import com.bytedance.sdk.openadsdk.common.util.AdInfoAppender;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件埋点工具类
 */
public class EventTracker {
    /**
     * Set by the first reportStart. It is volatile so that a reportProgress call on another thread
     * sees the change.
     */
    private volatile boolean started = false;
    private final AdInfo4 ad;
    private String trackId = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191);
    private long resumeTime = 0L;
    private long endTime = 0L;
    private long startTime= 0L;
    private long playStartTime = 0L;
    private long finishTime = 0L;
    private long initTime = 0L;
    private AtomicInteger count = new AtomicInteger(0);
    /**
     * Gates every event sent through sendEvent. It is false by default, so those events are
     * dropped until setEnabled(true) is called.
     */
    private boolean enabled = false;

    /**
     * Set by reportEnd. Once it is true, reportEnd returns early and reportProgress stops sending.
     */
    private AtomicBoolean reported  = new AtomicBoolean(false);


    public EventTracker(AdInfo4 ad) {
        this.ad = ad;
    }

    /**
     * Both timestamps are set to now; reportCount measures from the later of the two.
     */
    public void markStart() {
        this.startTime = System.currentTimeMillis();
        this.resumeTime = System.currentTimeMillis();
    }


    public void reportProgress() {
        // Requires that reportStart has run and reportEnd has not.
        if (!reported.get() && started) {
            EventReporter.sendWithListener(ad, trackId, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96), new
                    ReportListener() {
                        @Override
                        public void fill(JSONObject json) throws JSONException {
                            JSONObject extra = new JSONObject();
                            extra.putOpt(StringDecoder.decode(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 28));
                            if (ad != null) {
                                if (UgenoConfigManager.isUgenoAd(ad)) {
                                    json.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), ad.getCtrlFlag());
                                }
                            }
                            AdInfoAppender.append(extra, ad);
                            json.putOpt(StringDecoder.decode(new byte[]{}, 104), extra);
                            // Measured from initTime, which reportStart sets, and capped: 12
                            // minutes elapsed gives 720000 ms, which is reported as 600000.
                            long duration = System.currentTimeMillis() - initTime;
                            duration = duration > 10 * 60 * 1000 ? (10 * 60 * 1000) : duration;
                            json.put(StringDecoder.decode(new byte[]{}, 99), duration);
                        }
                    });
        }
    }

    public void reportStart() {
        // Only the first call records times and sends. started is set before send, so later calls
        // do nothing even if this send was dropped while disabled.
        if (!started) {
            playStartTime = System.currentTimeMillis();
            initTime = System.currentTimeMillis();
            started = true;
            JSONObject payload = new JSONObject();
            try {
                payload.putOpt(StringDecoder.decode(new byte[]{}, 135),StringDecoder.decode(new byte[]{}, 46));
                if (ad != null) {
                    if (UgenoConfigManager.isUgenoAd(ad)) {
                        payload.putOpt(StringDecoder.decode(new byte[]{}, 211), ad.getCtrlFlag());
                    }
                }
            } catch (Exception e) {
            }
            send(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225), payload);
        }
    }

    public EventTracker setEnabled(boolean enable) {
        this.enabled = enable;
        return this;
    }

    /**
     * Can be called any number of times; each call sends a pause event with no duration.
     */
    public void reportPause() {
        JSONObject payload = new JSONObject();
        try {
            payload.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103));
            if (ad != null) {
                if (UgenoConfigManager.isUgenoAd(ad)) {
                    payload.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45), ad.getCtrlFlag());
                }
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        send(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128), payload);
    }

    public void reportError(int code, String message) {
        JSONObject payload = new JSONObject();
        try {
            payload.putOpt(StringDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 13));
            if (ad != null) {
                if (UgenoConfigManager.isUgenoAd(ad)) {
                    payload.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147), ad.getCtrlFlag());
                }
            }
            payload.putOpt(StringDecoder.decode(new byte[]{}, 110), code);
            // putOpt ignores a null value, so a null message leaves this key out.
            payload.putOpt(StringDecoder.decode(new byte[]{}, 239), message);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        send(StringDecoder.decode(new byte[]{}, 10), payload);
    }

    public void reportEnd(long position) {
        // Checks and then sets the flag, so only the first call sends.
        if (reported.get()) return;
        reported.set(true);
        finishTime = System.currentTimeMillis();
        JSONObject payload = new JSONObject();

        // Measured from playStartTime. If reportStart never ran, that is 0, so the raw value is
        // the current epoch time and the cap below reduces it to 600000.
        long duration = finishTime - playStartTime;
        try {
            payload.putOpt(StringDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 182));
            payload.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161), position);
            if (ad != null) {
                if (UgenoConfigManager.isUgenoAd(ad)) {
                    payload.putOpt(StringDecoder.decode(new byte[]{}, 85), ad.getCtrlFlag());
                }
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        sendEvent(StringDecoder.decode(new byte[]{}, 191), payload, Math.min(duration, 10 * 60 * 1000));
    }

    public void reportCount(int total) {
        endTime = System.currentTimeMillis();
        // Measured from the later of resumeTime and startTime. With startTime 1000, resumeTime
        // 4000 and now 9000, duration is 5000 ms.
        final long duration = endTime - Math.max(resumeTime, startTime);
        JSONObject payload = new JSONObject();
        try {
            payload.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99), 2);
            payload.put(StringDecoder.decode(new byte[]{}, 209), count.get());
            payload.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246), total);
            payload.putOpt(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 22));
            if (ad != null) {
                if (UgenoConfigManager.isUgenoAd(ad)) {
                    payload.putOpt(StringDecoder.decode(new byte[]{}, 152), ad.getCtrlFlag());
                }
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        sendEvent(StringDecoder.decode(new byte[]{}, 158), payload, Math.min(duration, 10 * 60 * 1000));

    }

    private void send(String tag, JSONObject json) {
        // A duration of -1 makes sendEvent omit the duration key.
        sendEvent(tag, json, -1L);
    }

    private void sendEvent(String tag, JSONObject json, long duration) {
        // Drops the event when disabled, when there is no ad, or when the tag is empty.
        if (!enabled) return;
        if (this.ad == null || TextUtils.isEmpty(tag)) return;
        // Stays null when json is null, and the event is then reported with null extras.
        JSONObject extras = null;
        if (json != null) {
            try {
                extras = new JSONObject();
                // The payload is embedded as a JSON string, not as a nested object.
                extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29), json.toString());
                // Only positive durations are attached, so both -1 and 0 leave the key out.
                if (duration > 0) {
                    extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 115), duration);
                }
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
        EventReporter.reportJsonEvent(ad, trackId, tag, extras);
    }
}
