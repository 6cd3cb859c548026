package com.bytedance.sdk.openadsdk.core.click;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

// One way of opening an ad's link: the ad, its report tag, whether it is reported as an ad, the open state and
// whether a failed open may fall back again
public abstract class BaseLinkHandler {
    private static final Set<String> reported = ConcurrentHashMap.newKeySet();

    public final AdInfo4 adInfo;
    public final String tag;
    public final boolean isAd;
    public final AtomicInteger status = new AtomicInteger(0);
    public final AtomicBoolean retryable = new AtomicBoolean(false);
    public boolean fallbackTried;
    private final WeakReference<Context> contextRef;

    public BaseLinkHandler(Context context, AdInfo4 adInfo, String tag, boolean isAd) {
        this.contextRef = new WeakReference<>(context);
        this.adInfo = adInfo;
        this.tag = tag;
        this.isAd = isAd;
    }

    public abstract boolean openLink();

    public Context getContext() {
        Context context = contextRef.get();
        return context != null ? context : SdkContext.getContext();
    }

    // The event's parameters: the link opened
    public HashMap<String, Object> createParams(String link) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("link", link);
        return params;
    }

    // Whether this event was already reported for this ad and tag; marks it reported
    public boolean isReported(String tag, String event, AdInfo4 ad) {
        String key = tag + '/' + event + '/' + (ad != null ? ad.getUniqueKey() : null);
        return !reported.add(key);
    }

    public void reportError(AdInfo4 ad, String tag, String event, Throwable error) {
        EventReporter.reportError(ad, tag, event, error);
    }
}
