/*
 * Supplies the event-reporting component with everything it needs from the ad SDK: executors, a
 * network check, the user agent, a string codec, an HTTP client, a worker looper and feature
 * flags, mostly by delegating to SDK-wide singletons and settings. EventReportManager.setupSession
 * creates a fresh instance for each session it registers. createEvent turns an extra JSON object
 * into a new cache entry tagged with the process-wide session id. reportJson forwards data to
 * EventReporter unless both tracking is enabled and the params mark the report with status 1.
 */
package com.bytedance.sdk.openadsdk.core.tt;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.os.Looper;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.NetworkInfo2;
import com.bytedance.sdk.component.event.api.ReportConfig;
import com.bytedance.sdk.component.event.api.net.HttpClient;
import com.bytedance.sdk.component.event.session.SessionListener;
import com.bytedance.sdk.component.cache.entry.CacheEntry;
import com.bytedance.sdk.component.pool.PoolConfig;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.handler.HandlerManager;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings2.PluginState;
import com.bytedance.sdk.openadsdk.core.tt.request.AdRequestInfo;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReportConfig implements ReportConfig {

    public EventReportConfig() {
    }

    /**
     * Returns the pool's shared cached executor; getBackgroundExecutor returns this same instance,
     * so background work and direct callers share one pool.
     */
    public ExecutorService getExecutorService() {
        return PoolConfig.INSTANCE.getCachedExecutor();
    }

    @Override
    public Executor getBackgroundExecutor() {
        return getExecutorService();
    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        return DeviceUtils.isNetworkAvailable(context);
    }

    @Override
    public Executor getExecutor() {
        return TaskExecutor.getExecutor();
    }

    @Override
    public String getIdentifier() {
        return O.ooO0OOoO(new byte[]{}, 199);
    }

    public int getPriority() {
        return 0;
    }

    @Override
    public String getUserAgent() {
        return AdUtils.getUserAgentCached();
    }

    @Override
    public String encode(String str) {
        return CacheCodec.encode(str);
    }

    @Override
    public String decode(String str) {
        return CacheCodec.decode(str);
    }

    @Override
    public NetworkInfo2 getNetworkInfo() {
        return RequestInfoProvider.INSTANCE;
    }

    @Override
    public HttpClient getHttpClient() {
        return new HttpClient();
    }

    @Override
    public CacheItem createEvent(JSONObject extra) {
        try {
            // Tags the caller's object in place with a flag and EventReportManager.sessionId, so
            // every event made during one process run carries the same id.
            extra.put(O.ooO0OOoO(new byte[]{}, 111), true);
            extra.put(O.ooO0OOoO(new byte[]{}, 209), EventReportManager.sessionId);
        } catch (JSONException e) {
            // A JSONException is only logged; the entry is still built from whatever keys were
            // successfully put.
            LogUtils.printStackTrace(e);
        }

        // The extra object is serialized here into the token, so changes made to it after this
        // call do not reach the stored entry.
        AdRequestInfo builder = AdRequestInfo.create()
                .setType(O.ooO0OOoO(new byte[]{}, 8))
                .setToken(extra.toString());
        // A random UUID is the entry key, so two calls with identical extras still produce
        // distinct entries.
        CacheEntry info = new CacheEntry(UUID.randomUUID().toString(), builder.toJson());
        // These byte codes are the same for every entry made here; EventReportManager.sendAdEvent
        // builds its entries with state 0 and a type of 1 or 2 instead.
        info.setLevel((byte) 0);
        info.setType((byte) 2);
        info.setState((byte) 1);

        return info;
    }

    @Override
    public void reportJson(JSONObject data, JSONObject params) {
        // A report is dropped only when tracking is enabled and params carries status 1; with
        // tracking off, or with null params, the data is always forwarded.
        boolean ret = SdkContext.getSettings().isTrackingEnabled();
        boolean isBlacklisted = false;
        if (params != null) {
            int status = params.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 151));
            isBlacklisted = status == 1;
        }
        if (!isBlacklisted || !ret) {
            EventReporter.reportFromJson(data, params);
        }
    }

    public SessionListener getSessionListener() {
        return null;
    }


    public boolean isPluginEnabled() {
        return PluginState.isPluginEnabled();
    }

    public boolean isSessionEnabled() {
        return SdkContext.getSettings().isSessionEnabled();
    }

    public boolean isCacheEnabled() {
        return SdkContext.getSettings().isCacheEnabled();
    }

    public boolean isTestEnvironment() {
        return false;
    }

    @Override
    public boolean isVerbose() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Callbacks given this looper run on the shared work handler's thread rather than the main
     * thread.
     */
    @Override
    public Looper getLooper() {
        return HandlerManager.getInstance().getWorkHandler().getLooper();
    }

}
