/*
 * Extends the timer-style JS handler for the reward flow to do two things: report play-end logs
 * with the current play duration, and intercept one kind of timer request. handleRequest offers
 * each request to handleAction first. A matching request schedules a page-event notification on
 * the presenter context after 1.5 seconds and skips the parent's handling, while every other
 * request falls through to super. The context is held through a WeakReference, and the duration
 * passed at construction serves only as a fallback when that context is gone.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.core.StringDecoder;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.util.PlayEndReporter;
import com.kwad.components.core.webview.jshandler.JsTimerHandler;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class PlayDurationHandler extends JsTimerHandler {
    private String pageId;
    /**
     * -1 means there is no fallback duration; decorateLogBuilder uses this value only when it is
     * above 0.
     */
    private long playDuration = -1;
    private WeakReference<AdPresenterContext> weakRef;

    public PlayDurationHandler(AdPresenterContext adPresenterContext, String str, long j, JsBridgeContext jsBridgeContext) {
        super(jsBridgeContext);
        this.pageId = str;
        this.playDuration = j;
        // With a null context, weakRef stays null, and every later check treats that like a
        // cleared reference.
        if (adPresenterContext != null) {
            this.weakRef = new WeakReference<>(adPresenterContext);
        }
    }

    private static boolean isTargetAction(String str) {
        try {
            // Matches only when the parsed field equals 18. A missing field reads as 0, and bad
            // JSON ends in the catch, so both return false.
            if (new JSONObject(str).optInt(StringDecoder.decode(new byte[]{}, 198)) == 18) {
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    @Override
    public final void reportAdLog(boolean z, AdTemplate adTemplate, @Nullable JSONObject jSONObject, @Nullable LogBuilder logBuilder) {
        // The JSON payload passed in is not forwarded; null goes in its place.
        PlayEndReporter.report(z, adTemplate, null, logBuilder);
    }

    // Matching requests notify the presenter after a delay instead of the default handling.
    private boolean handleAction(JsTimerHandler.TimerRequest request) {
        // All three conditions must hold: action type 140, the feature switch on, and a matching
        // parameter body. The first two are checked before any JSON parsing happens.
        if (request.getActionType() == 140 && SdkConfigManager.isFeatureEnabled() && isTargetAction(request.getParams())) {
            WeakReference<AdPresenterContext> weakReference = this.weakRef;
            if (weakReference != null && weakReference.get() != null) {
                final AdPresenterContext adPresenterContext = this.weakRef.get();
                // The anonymous task captures the context strongly, so the context stays reachable
                // until the delayed task runs.
                ExceptionFormatter.runOnUiThreadDelay(new AsyncTask2() {
                    @Override
                    public final void doTask() {
                        adPresenterContext.notifyPageEvent(pageId);
                    }
                }, 1500L);
                // Returning true tells handleRequest the request was consumed, so the parent never
                // sees it. With no live context this method returns false and the default path
                // runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void handleRequest(@NonNull JsTimerHandler.TimerRequest timerRequest) {
        if (!handleAction(timerRequest)) {
            super.handleRequest(timerRequest);
        }
    }

    @Override
    public final void decorateLogBuilder(LogBuilder logBuilder) {
        super.decorateLogBuilder(logBuilder);
        WeakReference<AdPresenterContext> weakReference = this.weakRef;
        if (weakReference != null && weakReference.get() != null) {
            // The live tracker's duration takes precedence over the constructor value. For
            // example, with a cleared context and playDuration 3000 the timestamp becomes 3000,
            // but with 0 or -1 it keeps whatever the parent set.
            logBuilder.setTimestamp(this.weakRef.get().playTracker.getPlayDuration());
        } else {
            long j = this.playDuration;
            if (j > 0) {
                logBuilder.setTimestamp(j);
            }
        }
    }
}
