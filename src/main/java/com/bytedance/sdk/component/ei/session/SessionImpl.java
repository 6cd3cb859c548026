/*
 * Implements one named reporting session over an SdkContext. Binding a context stores its Android
 * Context and creates a TaskDispatcher, which queues cache items and starts and stops with the
 * session. Each entry point first checks that the config, report config, context and executor
 * exist. If network checking is on and isNetworkAvailable reports no network, the work goes to
 * EventProvider in mode 1 or JsonEventProvider in modes 0 and 2; on the main thread this hand-off
 * runs as a PriorityTask on the report config's executor. Otherwise, items go to the dispatcher,
 * and single or list events go to SessionRequestSender.
 */
package com.bytedance.sdk.component.ei.session;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.sdk.component.event.api.AppInfo;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.ReportConfig;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.api.SessionApi;
import com.bytedance.sdk.component.event.api.SessionDispatcher;
import com.bytedance.sdk.component.event.api.processor.ResponseProcessor;
import com.bytedance.sdk.component.database.cache.DatabaseManager;
import com.bytedance.sdk.component.dispatch.TaskDispatcher;
import com.bytedance.sdk.component.ei.provider.EventProvider;
import com.bytedance.sdk.component.ei.provider.JsonEventProvider;
import com.bytedance.sdk.component.event.report.CacheLog;
import com.bytedance.sdk.component.cache.store2.SessionRequestSender;
import com.bytedance.sdk.component.signing.PriorityTask;
import com.bytedance.sdk.component.signing.SignedRequestHandler;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.device.info.NetworkUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SessionImpl implements SessionApi {
    /**
     * Rebuilt by every bindConfig call. It stays null for a session created with the no-arg
     * constructor until a config is bound.
     */
    private SessionDispatcher dispatcher;
    private Context context;
    private SdkContext config;

    /**
     * Static, so one ResponseProcessor is shared by every session rather than owned by any single
     * one.
     */
    private static volatile ResponseProcessor instance;


    /**
     * Compares against the main Looper's thread so that provider fallbacks can be moved onto the
     * executor instead of running on the UI thread.
     */
    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * The static bridges like this one give the anonymous PriorityTask bodies below a way to reach
     * the instance's config and private mode handlers.
     */
    public static SdkContext getConfig(SessionImpl sessionImpl){
        return sessionImpl.config;
    }
    public SessionImpl(SdkContext sessionInfo) {
        setConfig(sessionInfo);
    }

    /**
     * Double-checked locking. The volatile field makes a SignedRequestHandler created by one
     * thread visible to the others, and the lock stops two threads from both creating one.
     */
    public static ResponseProcessor getInstance() {
        if (null == instance) {
            synchronized (SessionImpl.class) {
                if (null == instance) {
                    instance = new SignedRequestHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public ReportConfig getReportConfig() {
        return config == null ? null : config.getReportConfig();
    }

    @Override
    public SdkContext getSdkContext() {
        return config == null ? null : config;
    }

    @Override
    public SessionDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Replaces config, context and dispatcher together, so SessionRegistry.createSession rebinding
     * an existing session gives it a fresh TaskDispatcher. A null sdkContext throws a
     * NullPointerException when getContext is called.
     */
    public void bindConfig(SdkContext sdkContext) {
        this.config = sdkContext;
        context = this.config.getContext();
        dispatcher = new TaskDispatcher(this.config);
    }

    public static void handleMode(SessionImpl sessionImpl,int i) {
        sessionImpl.handleConfigMode(i);
    }

    /**
     * Leaves config and dispatcher null. SessionRegistry.getSession creates such placeholders, and
     * their send and start calls return early until bindConfig runs.
     */
    public SessionImpl() {

    }

    public static void dispatchEvent(SessionImpl sessionImpl, CacheItem cacheItem, int i) {
        sessionImpl.handleEventMode(cacheItem,i);
    }

    /**
     * Submits to the dispatcher when network checking is off or the network is available.
     * Otherwise it hands the item to the provider for the report mode; from the main thread, that
     * hand-off is posted to the executor.
     */
    private void handleEvent(final CacheItem cacheItem) {
        if (config == null || dispatcher == null) {
            LogUtils.w( StringDecoder.decode(new byte[]{}, 155),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132));
            return;
        }
        // The items are silently dropped, with no log, if the cache item, report config or context
        // is null, or if the report config has no executor.
        final ReportConfig reportConfig = config.getReportConfig();
        if (cacheItem == null || reportConfig == null || config.getContext() == null)
            return;

        if (reportConfig.getExecutor() == null) return;

        if (config.isNetworkCheckEnabled()) {
            if (isNetworkAvailable(config.getContext(), reportConfig)) {
                dispatcher.submit(cacheItem);
            } else {
                isMainThread();
                boolean mainThread = isMainThread();
                if (mainThread) {
                    reportConfig.getExecutor().execute(new PriorityTask(StringDecoder.decode(new byte[]{}, 56)) {
                        @Override
                        public void run() {
                            SessionImpl.dispatchEvent(SessionImpl.this, cacheItem, reportConfig.getMode());
                        }
                    });
                } else {
                    handleEventMode(cacheItem, reportConfig.getMode());
                }
            }
        } else {
            dispatcher.submit(cacheItem);
        }
    }

    public static void handleString(SessionImpl sessionImpl,String str,int i) {
        sessionImpl.handleStringMode(str,i);
    }

    public static void handleRequest(SessionImpl sessionImpl,String eventName,List list,boolean z,int mode,JSONObject params) {
        sessionImpl.handleListMode(eventName,list,z,mode,params);
    }

    public void setConfig(SdkContext sdkContext) {
        bindConfig(sdkContext);

    }

    @Override
    public void setAppInfo(AppInfo appInfo) {
        if (config != null) {
            config.setAppInfo(appInfo == null ? DatabaseManager.INSTANCE : appInfo);
        }
    }

    @Override
    public void setEnabled(boolean isEnable) {
        if (config != null) {
            config.setEnabled(isEnable);
        }
    }

    // In mode 1 the report config decides; otherwise the device's connectivity is checked.
    private boolean isNetworkAvailable(Context context, ReportConfig mReportConfig) {
        if (context == null || mReportConfig == null) return false;
        if (mReportConfig.getMode() == 1) {
            return mReportConfig.isNetworkRequired();
        } else {
            try {
                return NetworkUtils.isNetworkConnected(context);
            } catch (Throwable th) {
                LogUtils.e(th);
                return true;
            }
        }
    }

    @Override
    public void start() {
        if (config == null) return;

        final ReportConfig mReportConfig = config.getReportConfig();
        if (mReportConfig == null || config.getContext() == null) return;

        if (mReportConfig.getExecutor() == null) return;

        if (config.isNetworkCheckEnabled()) {
            if (isNetworkAvailable(config.getContext(), mReportConfig)) {
                if (dispatcher != null) dispatcher.start();
            } else {
                boolean mainThread = isMainThread();
                if (mainThread) {
                    mReportConfig.getExecutor().execute(new PriorityTask(StringDecoder.decode(new byte[]{}, 101)) {
                        @Override
                        public void run() {
                            SessionImpl.getConfig(SessionImpl.this);
                            SessionImpl.handleMode(SessionImpl.this, mReportConfig.getMode());
                        }
                    });
                } else {
                    handleConfigMode(mReportConfig.getMode());
                }
            }
        } else {
            if (dispatcher != null) dispatcher.start();
        }
    }

    @Override
    public void stop() {
        if (dispatcher != null) {
            dispatcher.stop();
        }
    }

    /**
     * Modes other than 0, 1 and 2 do nothing. handleEventMode, handleListMode and handleStringMode
     * use the same mapping; for example, mode 2 goes to JsonEventProvider.
     */
    private void handleConfigMode(int mode) {
        switch (mode) {
            case 1:
                EventProvider.sendEvent(this.config);
                break;
            case 0:
            case 2:
                JsonEventProvider.sendEvent(this.config);
                break;
        }
    }

    @Override
    public void sendEvent(CacheItem item) {
        handleEvent(item);
    }

    private void handleEventMode(CacheItem cacheItem, int mode) {
        switch (mode) {
            case 1:
                EventProvider.sendEventModel(cacheItem, this.config);
                break;
            case 0:
            case 2:
                JsonEventProvider.sendEventModel(cacheItem, this.config);
                break;
        }
    }

    /**
     * Sends an event list; when network checking is enabled and no network is available,
     * the events are handed to the provider of the current mode instead.
     */
    @Override
    public void sendEventList(final String eventName, final List<String> path, final boolean singlePath, final Map<String, String> keysTree, final JSONObject extraParams) {
        if (config == null) {
            LogUtils.w(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114));
            return;
        }
        final ReportConfig reportConfig = config.getReportConfig();
        if (reportConfig == null || config.getContext() == null) return;

        if (reportConfig.getExecutor() == null) return;

        // Unlike sendEvent and start, this path also drops the call when the report config is
        // disabled.
        if (!reportConfig.isEnabled()) {
            return;
        }

        // Mode 1 needs only a non-empty path, and mode 0 also needs a non-empty event name. Mode 2
        // skips both checks.
        if (reportConfig.getMode() == 1) {
            if (path == null || path.isEmpty()) return;
        } else if (reportConfig.getMode() == 0) {
            if (TextUtils.isEmpty(eventName) || path == null || path.isEmpty()) return;
        }

        // On this fallback path keysTree is not passed on, and the method returns without calling
        // SessionRequestSender.
        if (config.isNetworkCheckEnabled() && !isNetworkAvailable(config.getContext(), reportConfig)) {
            boolean mMain = isMainThread();
            if (mMain) {
                reportConfig.getExecutor().execute(new PriorityTask(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91)) {
                    @Override
                    public void run() {
                        SessionImpl.handleRequest(SessionImpl.this, eventName, path, singlePath, reportConfig.getMode(), extraParams);
                    }
                });
            } else {
                handleListMode(eventName, path, singlePath, reportConfig.getMode(), extraParams);
            }
            return;
        }
        // Normal path, taken when network checking is off or the network is available.
        SessionRequestSender.forContext(config).reportEvents(eventName, path, singlePath, keysTree, extraParams);
    }

    /**
     * success carries sendEventList's singlePath flag. eventParams reaches only JsonEventProvider.
     */
    private void handleListMode(String eventName, List<String> path, boolean success, int mode, JSONObject eventParams) {
        if (mode == 1) {
            EventProvider.sendEventList(eventName, path, success, this.config);
        } else if (mode == 0 || mode == 2) {
            JsonEventProvider.sendEventList(eventName, path, success, this.config, eventParams);
        }
    }

    /**
     * Sends a single event; falls back to the provider of the current mode when the network check fails.
     */
    @Override
    public void sendEventName(final String str) {
        if (config == null) {
            CacheLog.error(StringDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 127), config);
            return;
        }
        final ReportConfig reportConfig = config.getReportConfig();
        if (reportConfig == null || config.getContext() == null) return;

        if (reportConfig.getExecutor() == null) return;

        if (!reportConfig.isEnabled()) {
            return;
        }

        // Only mode 0 rejects an empty event name; modes 1 and 2 pass it through to the providers
        // or the sender.
        if (reportConfig.getMode() == 0) {
            if (TextUtils.isEmpty(str)) return;
        }
        if (config.isNetworkCheckEnabled() && !isNetworkAvailable(config.getContext(), reportConfig)) {
            boolean mMain = isMainThread();
            if (mMain) {
                reportConfig.getExecutor().execute(new PriorityTask(StringDecoder.decode(new byte[]{}, 148)) {
                    @Override
                    public void run() {
                        SessionImpl.handleString(SessionImpl.this, str, reportConfig.getMode());
                    }
                });
            } else {
                handleStringMode(str, reportConfig.getMode());
            }
            return;
        }

        // Normal path, taken when network checking is off or the network is available.
        SessionRequestSender.forContext(config).reportEvent(str);
    }

    private void handleStringMode(String eventName, int mode) {
        if (mode == 0 || mode == 2) {
            JsonEventProvider.sendEventName(eventName, this.config);
        } else if (mode == 1) {
            EventProvider.sendEventName(eventName, this.config);
        }
    }
}
