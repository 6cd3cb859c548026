/*
 * Sends event reports on a background thread: send decides whether the report goes out, and
 * buildAndSendReport turns the task's result into JSON, adds a nested string field carrying a
 * running send count, the session id and several SDK flags, and wraps it in a cache entry for
 * EventReportManager. The counter and session id are shared through EventReportManager's static
 * fields.
 */
package com.bytedance.sdk.openadsdk.core.tt;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.bytedance.sdk.component.cache.entry.CacheEntry;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.event.sender.EventSettings;
import com.bytedance.sdk.openadsdk.core.plugin.AdEventMonitor;
import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import com.text.crypto.codec.StringDecoder;

import java.util.UUID;

import org.json.JSONObject;

public class EventReportSender implements EventSettings {
    public static final EventReportSender INSTANCE = new EventReportSender();

    private EventReportSender() {
    }

    public static void dispatch(EventReportSender sender, AsyncTask2 task, boolean sync) {
        sender.buildAndSendReport(task, sync);
    }

    @Override
    public void send(final AsyncTask2 task, final String str, final boolean sync) {
        ThreadPool.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 118)) {
            @Override
            public void run() {
                // Non-sync reports are always dispatched; sync reports go out only when
                // FeatureSwitch samples them in, with a default rate of 1.0 for names that have no
                // setting.
                if (FeatureSwitch.isFeatureEnabled(str, 1.0) || !sync) {
                    EventReportSender.dispatch(EventReportSender.this, task, sync);
                }
            }
        });
    }

    /**
     * Any throwable, including a null result from task.call(), drops the report with no trace.
     */
    private void buildAndSendReport(AsyncTask2 task, boolean sync) {
        try {
            JSONObject jsonObject = task.call().toJson();
            if (jsonObject == null) {
                return;
            }
            // The nested field is kept as a JSON string: it is parsed if present, extended, and
            // written back as a string.
            String opt = jsonObject.optString(Base64DecoderKt.decode(new byte[]{}, 203));
            JSONObject jsonNew;
            if (TextUtils.isEmpty(opt)) {
                jsonNew = new JSONObject();
            } else {
                jsonNew = new JSONObject(opt);
            }
            // The count is taken before sending, so each call gets a new, higher number even if
            // the send later fails.
            int count = EventReportManager.sendCount.incrementAndGet();
            jsonNew.put(Base64DecoderKt.decode(new byte[]{}, 17), count);
            jsonNew.put(StringDecoder.decode(new byte[]{}, 62), EventReportManager.sessionId);
            jsonNew.put(Base64DecoderKt.decode(new byte[]{}, 154), AdSdkManager.getInstance().isEnabled() ? 1 : 0);
            if (!TextUtils.isEmpty(AdUtils.lastParsedId)) {
                jsonNew.put(Base64DecoderKt.decode(new byte[]{}, 145), AdUtils.lastParsedId);
            }
            if (!TextUtils.isEmpty(AdUtils.lastDomain)) {
                jsonNew.put(StringDecoder.decode(new byte[]{}, 123), AdUtils.lastDomain);
            }
            // A missing or non-numeric monitor value throws and only this key is skipped; the rest
            // of the report goes on.
            try {
                String s = AdEventMonitor.getInstance().getValue(StringDecoder.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 50));
                double parseDouble = Double.parseDouble(s);
                jsonNew.put(Base64DecoderKt.decode(new byte[]{}, 183), parseDouble);
            } catch (Exception unused) {
            }
            try {
                jsonNew.put(StringDecoder.decode(new byte[]{}, 212), AdSdkManager.getInstance().getExtraValue());
            } catch (Exception unused) {
            }
            if (AdSdkManager.getInstance().isDebug()) {
                jsonNew.putOpt(Base64DecoderKt.decode(new byte[]{}, 253), 1);
            }
            jsonObject.put(Base64DecoderKt.decode(new byte[]{}, 89), jsonNew.toString());
            // Each entry gets a random UUID as its key, so resending the same event makes a
            // separate entry.
            CacheEntry cacheEntry = new CacheEntry(UUID.randomUUID().toString(), jsonObject);
            cacheEntry.setLevel((byte) 0);
            cacheEntry.setType((byte) 3);
            cacheEntry.setState((byte) 1);
            String urlPath = jsonObject.optString(Base64DecoderKt.decode(new byte[]{}, 148));
            EventReportManager.sendRequest(cacheEntry, urlPath, count);
        } catch (Throwable unused2) {
        }
    }

}
