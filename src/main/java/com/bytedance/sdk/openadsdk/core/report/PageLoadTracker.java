/*
 * Tracks one page load in an ad's WebView and reports its stages as events. The WebView callbacks
 * onPageStarted, onProgressChanged, setErrorInfo and onPageFinished move loadState from 0 to 1
 * (progress seen), 2 (finished) or 3 (error recorded). They also store the timestamps that
 * reportEvent and reportPageLoad turn into durations capped at ten minutes. Events from those
 * paths go through sendEventWithDuration, which drops them unless setEnabled(true) was called. A
 * JavaScript bridge writes the page's load percent into a counter shared with this tracker, and
 * release detaches the bridge, reports an unfinished page's duration and uploads the per-path
 * counts held in jsCache.
 */
package com.bytedance.sdk.openadsdk.core.report;

import app.codec.Base64DecoderKt;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.WebViewUtils;
import com.bytedance.sdk.component.web.WebRequest;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache.WebResourceCache;
import com.bytedance.sdk.openadsdk.core.cache.check.WhiteScreenChecker;
import com.bytedance.sdk.openadsdk.core.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.tt.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.tt.request.RequestResult;
import com.bytedance.sdk.openadsdk.core.resource.ResourceTracker;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.event.EventCallback;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;
import com.bytedance.sdk.openadsdk.stats.AdStatsHelper;
import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageLoadTracker {

    /**
     * Ad data used for event reports, the injected script data, the white-screen check and the
     * slot id of the upload in release.
     */
    private final AdInfo4 adInfo;
    private WebRequest webView;
    private EventCallback adCallback;
    /**
     * Stays null until setListener is called.
     */
    private WeakReference<ProgressListener> listenerRef;
    private org.json.JSONObject extras;
    /**
     * 0 before any progress, 1 after the first positive progress, 2 once onPageFinished runs
     * without an error, 3 after a counted error in setErrorInfo; setErrorInfo leaves a 2 alone and
     * onPageFinished leaves a 3 alone.
     */
    private int loadState = 0;
    /**
     * Set once by onPageStarted and read by release to decide whether a duration is reported.
     */
    private volatile boolean pageStarted = false;
    /**
     * Stays -1 until setErrorInfo stores a WebView error code.
     */
    private int errorCode = -1;
    private String pageUrl;
    private String pageSource;
    /**
     * Tag attached to every event from sendEventWithDuration and to the duration report in
     * release; setEventTag ignores empty values.
     */
    private String eventTag = StringDecoder.decode(new byte[]{}, 101);
    /**
     * Set by markActive and onPageFinished; reportPageLoad measures its duration from this point.
     */
    private long lastActiveTime = 0L;
    private long lastCheckTime = 0L;
    /**
     * Set by setDelay; reportPageLoad uses it as a lower bound for the start of the measured span
     * and skips reporting when it is not positive and the tracker is ready.
     */
    private long delayMs = 0L;
    private long startTime = 0L;
    /**
     * Set at the first progress of 100, or by onPageFinished if no such progress came.
     */
    private long loadFinishTime = 0L;
    private boolean progressComplete = false;
    private long pageStartTime = 0L;
    private long renderTime = 0L;
    private long interactTime = 0L;
    /**
     * -1 means unset, and reportEvent then leaves it out.
     */
    private long elapsedTime = -1L;
    private boolean hintShown = false;
    /**
     * Shared with JsBridge, which writes the clamped percent that reportPageLoad reads.
     */
    private AtomicInteger percent = new AtomicInteger(0);
    private boolean enabled = false;
    /**
     * Makes the reporting part of onPageFinished run at most once; release skips its duration
     * event once this is set.
     */
    private AtomicBoolean finished = new AtomicBoolean(false);
    private boolean ready = false;
    /**
     * Lets only the first reportPageLoad call send the one-time event.
     */
    private boolean firstCall = true;
    /**
     * Holds the task passed to WebResourceCache.preload; release sets it to null.
     */
    private Runnable timeoutTask;
    private long createTime;
    /**
     * Concurrent map of per-path statistics, exposed through getResourceMap and getJsCache and
     * uploaded by release when not empty.
     */
    private final Map<String, ResourceTracker.PathStats> jsCache = new ConcurrentHashMap<>();

    // Called from the delayed task posted in reportEvent.
    public static void runTimeout(PageLoadTracker tracker) {

        tracker.sendStatsToJs();
    }

    /**
     * Static accessor used by the anonymous upload task in release.
     */
    public static Map getJsCache(PageLoadTracker tracker) {

        return tracker.jsCache;
    }

    /**
     * The bridge is registered at once and shares the percent counter; createTime is reported by
     * the first reportPageLoad call.
     */
    public PageLoadTracker(AdInfo4 adInfo, WebRequest webView) {
        this.adInfo = adInfo;
        this.webView = webView;
        if (this.webView != null) {
            this.webView.addJavascriptInterface(new JsBridge(percent, listenerRef), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 60));
        }
        this.createTime = System.currentTimeMillis();
    }


    // Fills the cached script template with ad data and timings and loads it into the page.
    private void sendStatsToJs() {

        try {
            // Without a cached template or ad data nothing is injected.
            if (TextUtils.isEmpty(WebResourceCache.cachedContent) || adInfo == null) {
                return;
            }
            // The template is copied, so WebResourceCache.cachedContent itself is not changed by
            // the substitution below.
            StringBuilder jsContent = new StringBuilder(WebResourceCache.cachedContent);
            JSONObject dataObj = new JSONObject();
            dataObj.putOpt(StringDecoder.decode(new byte[]{}, 38), adInfo.getUniqueKey());
            dataObj.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192), adInfo.getTitleHint());
            dataObj.put(StringDecoder.decode(new byte[]{}, 232), adInfo.getAdId());
            JSONObject o1 = new JSONObject();
            o1.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146), interactTime);
            o1.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34), renderTime);
            o1.put(StringDecoder.decode(new byte[]{}, 70), adInfo.getKeyword());
            dataObj.put(StringDecoder.decode(new byte[]{}, 169), o1);
            // The JSON built above replaces the first placeholder match in the copied template.
            WebResourceCache.replaceFirst(jsContent, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181), dataObj.toString());
            String resultStr = jsContent.toString();
            if (TextUtils.isEmpty(resultStr)) {
                return;
            }
            // A fixed prefix is put before the filled template so loadUrl runs it as script in the
            // page; after release webView is null and nothing loads.
            String jsCode = StringDecoder.decode(new byte[]{}, 107).concat(String.valueOf(resultStr));
            if (webView != null) {
                WebViewUtils.loadUrl(webView, jsCode);
            }
        } catch (Throwable e) {

            // Any failure while building or loading is only logged.
            LogUtils.logMessage(e.getMessage());
            return;
        }
    }

    public static AdInfo4 getAdInfo(PageLoadTracker tracker) {

        return tracker.adInfo;
    }

    public static class JsBridge {

        private final AtomicInteger percent;
        private final WeakReference<ProgressListener> listenerRef;

        public JsBridge(AtomicInteger percent, WeakReference<ProgressListener> listenerRef) {
            this.percent = percent;
            this.listenerRef = listenerRef;
        }

        @JavascriptInterface
        public String getUrl() {

            return "";
        }

        @JavascriptInterface
        public void readHtml(String html, String url) {

        }

        // Clamps the reported value to 0..100; values that cannot be parsed count as 0.
        @JavascriptInterface
        public void readPercent(String value) {

            // For example "42.7" gives 42, "150" gives 100, "-5" stays 0 and "abc" throws, so it
            // stays 0; the listener still gets the raw string, not the clamped value.
            int progress = 0;
            try {
                int parsed = Float.valueOf(value).intValue();
                if (parsed > 100) {
                    progress = 100;
                } else if (parsed >= 0) {
                    progress = parsed;
                }
            } catch (Throwable p) {

            }
            if (this.percent != null) {
                this.percent.set(progress);
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onProgress(value);
            }
        }
    }

    public void reportPageLoad() {

        // The first call sends one event whatever loadState and enabled are, carrying createTime,
        // the current time and the ad info.
        if (firstCall) {
            firstCall = false;
            JSONObject extras = new JSONObject();
            try {
                extras.put(StringDecoder.decode(new byte[]{}, 90), createTime);
                extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137), System.currentTimeMillis());
                AdStatsHelper.putAdInfo(extras, adInfo);
            } catch (JSONException e) {
                LogUtils.logThrowable(e);
            }
            EventReporter.sendWithListener(adInfo, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 48), new ReportListener() {

                @Override
                public void fill(JSONObject params) throws JSONException {

                    // Puts in the local extras built above, not the extras field.
                    params.put(StringDecoder.decode(new byte[]{}, 34), extras);
                }
            });
        }
        boolean loaded = (loadState == 2);
        // Continues only after a finished load, and then not when delayMs is not positive while
        // the tracker is ready.
        if (!loaded || (delayMs <= 0 && isReady())) {
            return;
        }
        lastCheckTime = System.currentTimeMillis();
        // For example lastCheckTime 10000, lastActiveTime 4000 and delayMs 0 give 6000 ms.
        long duration = lastCheckTime - Math.max(lastActiveTime, delayMs);
        JSONObject extra = new JSONObject();
        try {
            extra.put(StringDecoder.decode(new byte[]{}, 92), loadState);
            extra.put(StringDecoder.decode(new byte[]{}, 130), percent.get());
            extra.putOpt(StringDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 36));
            extra.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225), 0);
        } catch (JSONException e) {
        }
        // Capped at 600000 ms (ten minutes).
        sendEventWithDuration(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51), extra, Math.min(duration, 10 * 60 * 1000L));
    }

    public Map<String, ResourceTracker.PathStats> getResourceMap() {

        return jsCache;
    }

    public PageLoadTracker setElapsedTime(long elapsedTime) {

        this.elapsedTime = elapsedTime;
        return this;
    }

    public void reportAdShown() {

        // Runs the white-screen check only after a finished, error-free load whose progress
        // reached 100.
        if (!((loadState == 2) && progressComplete)) {
            return;
        }
        WhiteScreenChecker checker = SdkContext.getInstance().getWhiteScreenChecker();
        if (checker != null && webView != null) {
            checker.checkWebView(webView.getWebView(), adInfo);
        }
    }


    public interface ProgressListener {

        void onProgress(String percent);

    }

    public void release() {

        // The bridge is removed and webView cleared first, so a later sendStatsToJs call loads
        // nothing into the page.
        if (webView != null) {
            webView.removeJavascriptInterface(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243));
        }
        webView = null;
        // A page that started but never reached onPageFinished reports the time since
        // pageStartTime.
        if (!finished.get()) {
            if (pageStarted) {
                EventReporter.reportDurationEvent(adInfo, eventTag, System.currentTimeMillis() - pageStartTime);
            }
        }
        timeoutTask = null;
        if (!jsCache.isEmpty()) {
            // The upload runs through AdEventReporter's queue, and the request is built only when
            // the task runs, so it reads jsCache as it is at that time.
            AdEventReporter.getInstance().enqueueRequest(new AsyncTask2() {

                @Override
                public RequestResult call() {

                    AdRequestInfo info = AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103));
                    if (getAdInfo(PageLoadTracker.this) != null) {
                        info.setSlotId(getAdInfo(PageLoadTracker.this).getBrandName());
                    }
                    JSONObject jsonObject = new JSONObject();
                    JSONArray statsArray = new JSONArray();
                    // Each path gives one JSON object with its path, hit count and miss count; an
                    // entry that fails to serialize is skipped.
                    for (ResourceTracker.PathStats stat : (Collection<ResourceTracker.PathStats>) getJsCache(PageLoadTracker.this).values()) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(new byte[]{}, 214), stat.getPath3());
                            json.put(StringDecoder.decode(new byte[]{}, 94), stat.getHitCount());
                            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207), stat.getMissCount());
                            statsArray.put(json);
                        } catch (JSONException e) {
                        }
                    }
                    try {
                        jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246), statsArray);
                    } catch (JSONException e) {
                    }
                    // The stats JSON is sent as the request's token string.
                    info.setToken(jsonObject.toString());
                    return info;
                }
            }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243));
        }
    }

    public EventCallback getAdCallback() {

        return adCallback;
    }

    public void markActive() {

        lastActiveTime = System.currentTimeMillis();
        // Keeps the first start time, whether onPageStarted or markActive set it.
        if (pageStartTime == 0L) {
            pageStartTime = System.currentTimeMillis();
        }
    }

    public boolean isReady() {

        return ready;
    }

    public void setListener(ProgressListener listener) {

        this.listenerRef = new WeakReference<>(listener);
    }

    public PageLoadTracker setInteractTime(long interactTime) {

        this.interactTime = interactTime;
        return this;
    }

    public PageLoadTracker setEnabled(boolean enabled) {

        this.enabled = enabled;
        return this;
    }

    public void setEventTag(String tag) {

        if (TextUtils.isEmpty(tag)) {
            return;
        }
        this.eventTag = tag;
    }

    public PageLoadTracker setRenderTime(long renderTime) {

        this.renderTime = renderTime;
        return this;
    }

    public void reportEvent(String eventType) {

        // Nothing is scheduled or sent unless the tracker is enabled.
        if (!enabled) {
            return;
        }
        // Only when both the event type and the tag match fixed values is the script injection
        // scheduled through WebResourceCache.preload.
        if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14).equals(eventType) && Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75).equals(eventTag)) {
            this.timeoutTask = new Runnable() {

                @Override
                public void run() {

                    runTimeout(PageLoadTracker.this);
                }
            };
            WebResourceCache.preload(new WebResourceCache.WeakRunnable(timeoutTask));
        }
        // For example startTime 1000 and loadFinishTime 3500 give 2500 ms; a duration that is not
        // positive is left out later by sendEventWithDuration.
        long duration = loadFinishTime - startTime;
        JSONObject extra = new JSONObject();
        try {
            extra.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54), errorCode);
            extra.put(StringDecoder.decode(new byte[]{}, 146), pageUrl);
            extra.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50), pageSource);
            extra.putOpt(StringDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 33));
            extra.putOpt(StringDecoder.decode(new byte[]{}, 127), 0);
            // Render and interaction times are reported as their gaps to loadFinishTime, and only
            // when they were set.
            if (renderTime > 0) {
                extra.put(StringDecoder.decode(new byte[]{}, 111), loadFinishTime - renderTime);
            }
            if (interactTime > 0) {
                extra.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119), loadFinishTime - interactTime);
            }
            if (elapsedTime >= 0) {
                extra.put(StringDecoder.decode(new byte[]{}, 60), elapsedTime);
            }
        } catch (Exception e) {
        }
        sendEventWithDuration(eventType, extra, Math.min(duration, 10 * 60 * 1000L));
    }

    public String getEventTag() {

        return eventTag;
    }

    public void setDelay(long delay) {

        this.delayMs = delay;
    }

    public void setReady(boolean ready) {

        this.ready = ready;
    }

    public void setAdCallback(EventCallback adCallback) {

        this.adCallback = adCallback;
    }

    public void setExtras(JSONObject extras) {

        this.extras = extras;
    }

    public void onProgressChanged(WebView webView, int progress) {

        // Because of the else-if, a first callback of 100 only records the start, and completion
        // waits for a later callback of 100.
        if (startTime == 0L && progress > 0) {
            loadState = 1;
            startTime = System.currentTimeMillis();
        } else if (progress == 100 && !progressComplete) {
            progressComplete = true;
            loadFinishTime = System.currentTimeMillis();
            // Completion triggers reportEvent only for one tag value and only when no counted
            // error was recorded.
            if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232).equals(eventTag) && loadState != 3) {
                reportEvent(StringDecoder.decode(new byte[]{}, 166));
            }
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        // adCallback is told on every call, but the start event is sent only once.
        if (adCallback != null) {
            adCallback.onLoadStart();
        }
        if (!pageStarted) {
            pageStartTime = System.currentTimeMillis();
            pageStarted = true;
            JSONObject extra = new JSONObject();
            try {
                extra.putOpt(StringDecoder.decode(new byte[]{}, 191), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26));
                extra.putOpt(StringDecoder.decode(new byte[]{}, 18), 0);
            } catch (Exception e) {
            }
            sendEvent(StringDecoder.decode(new byte[]{}, 230), extra);
        }
    }

    public void onPageFinished(WebView view) {

        if (adCallback != null) {
            adCallback.onLoadFinish();
        }
        // Keeps the finish time recorded at progress 100 if there is one.
        if (loadFinishTime <= 0) {
            loadFinishTime = System.currentTimeMillis();
        }
        // The fixed script is loaded once, and only while enabled.
        if (view != null && !hintShown) {
            if (enabled) {
                hintShown = true;
                WebViewUtils.loadUrlInWebView(view, StringDecoder.decode(new byte[]{}, 65));
            }
        }
        // Later calls still notify adCallback and may load the script, but report nothing.
        if (finished.get()) {
            return;
        }
        if (loadState != 3) {
            loadState = 2;
        }
        finished.set(true);
        lastActiveTime = System.currentTimeMillis();
        // A normal finish goes through reportEvent; otherwise loadState is 3 and the stored error
        // details are sent instead.
        if (loadState == 2) {
            reportEvent(StringDecoder.decode(new byte[]{}, 11));
            return;
        }
        JSONObject extraData = new JSONObject();
        try {
            extraData.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), errorCode);
            extraData.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155), pageUrl);
            extraData.put(StringDecoder.decode(new byte[]{}, 88), pageSource);
            extraData.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234));
            extraData.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224), 0);
        } catch (Exception e) {
        }
        sendEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61), extraData);
    }

    public void setErrorInfo(int errorCode, String errorUrl, String description, String failingUrl) {

        if (adCallback != null) {
            adCallback.onLoadError();
        }
        // Errors whose failing URL starts with a fixed prefix do not change loadState; other
        // errors set it to 3 unless the load already finished.
        boolean httpMainError = failingUrl != null && failingUrl.startsWith(StringDecoder.decode(new byte[]{}, 51));
        if (!httpMainError && loadState != 2) {
            loadState = 3;
        }
        // The error details are stored in every case; errorUrl becomes pageUrl and description
        // becomes pageSource for later reports.
        this.errorCode = errorCode;
        this.pageUrl = errorUrl;
        this.pageSource = description;
    }

    private void sendEvent(String eventType, JSONObject params) {

        // -1 means no duration is attached.
        sendEventWithDuration(eventType, params, -1L);
    }

    private void sendEventWithDuration(String eventType, JSONObject params, long duration) {

        // Events are dropped when disabled, when adInfo is null or when the type is empty.
        if (!enabled) {
            return;
        }
        if (adInfo != null && !TextUtils.isEmpty(eventType)) {
            JSONObject extraData = null;
            if (params != null) {
                try {
                    extraData = new JSONObject();
                    // The params object is sent as a JSON string under one key, and a null params
                    // sends the event with null extra data.
                    extraData.put(StringDecoder.decode(new byte[]{}, 122), params.toString());
                    // Only positive durations are added, so sendEvent's -1 and zero spans are left
                    // out.
                    if (duration > 0) {
                        extraData.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 30), duration);
                    }
                } catch (JSONException e) {
                }
            }
            EventReporter.reportJsonEvent(adInfo, eventTag, eventType, extraData);
        }
    }

}
