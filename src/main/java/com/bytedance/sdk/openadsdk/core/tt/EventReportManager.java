/*
 * Static entry point that owns the ad SDK's event session in SessionRegistry. init sets the
 * session up once per process, and again whenever the registry reports it missing; each setup
 * builds send, retry and cache policies from settings and schedules a delayed stopSession call on
 * the main thread. Every sending method first checks isSessionMissing and lazily calls init, so
 * callers do not need to initialize beforehand. sendAdEvent wraps an AdEvent in a cache entry and
 * honors the report-disabled setting except for whitelisted event names. It also forwards the
 * entry to an optional PitayaService. sendBatchEvent substitutes the device id into tracking URLs
 * before handing them to the registry.
 */
package com.bytedance.sdk.openadsdk.core.tt;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.ei.session.SessionRegistry;
import com.bytedance.sdk.component.cache.entry.CacheEntry;
import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.event.session.parser.ReportParser;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessHelper;
import com.bytedance.sdk.openadsdk.core.plugin.PitayaService;
import com.bytedance.sdk.openadsdk.core.report.AdEvent;
import com.bytedance.sdk.openadsdk.core.event.sender.EventSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class EventReportManager {
    /**
     * Generated once when the class loads and attached to every event by
     * EventReportConfig.createEvent.
     */
    public static final String sessionId = UUID.randomUUID().toString();
    public static AtomicInteger sendCount = new AtomicInteger(0);
    private static String TAG = O.ooO0OOoO(new byte[]{}, 67);
    /**
     * The first init call flips this to true; it is never reset, not even by stop.
     */
    public final static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Event names that sendAdEvent still sends while reporting is disabled. The set is filled only
     * in the static block and is only read afterwards.
     */
    private static final Set<String> whiteList = new HashSet<>();


    public static EventSettings getSettings() {
        return EventReportSender.INSTANCE;
    }

    static {
        whiteList.add(ooO0OOoO.ooO0OOoO(new byte[]{}, 240));
        whiteList.add(O.ooO0OOoO(new byte[]{}, 124));
        whiteList.add(O.ooO0OOoO(new byte[]{}, 130));
        whiteList.add(ooO0OOoO.ooO0OOoO(new byte[]{}, 60));
        whiteList.add(ooO0OOoO.ooO0OOoO(new byte[]{}, 89));
        whiteList.add(O.ooO0OOoO(new byte[]{}, 23));
    }

    /**
     * Calls startSession on the registry; any exception is logged and swallowed, so release never
     * throws.
     */
    public static void release() {
        try {
            SessionRegistry.startSession(O.ooO0OOoO(new byte[]{}, 237));
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private static void setupSession(Context context, boolean debugMode) {
        // With no context no session is created, so the next send will see it missing and call
        // init again.
        if (context == null) {
            return;
        }
        int maxCount = SdkContext.getSettings().getMaxCount();
        // Example: a configured max of 0, a negative max or Integer.MAX_VALUE all become 100.
        if ((maxCount <= 0) || (maxCount == Integer.MAX_VALUE)) {
            maxCount = 100;
        }
        int minCount = SdkContext.getSettings().getMinCount();
        // Example: min 150 with max 100 resets both, to 5 and 10. A negative min is not corrected
        // here.
        if (minCount > maxCount) {
            maxCount = 10;
            minCount = 5;
        }
        boolean isDebugMode = SdkContext.getSettings().isDebugMode();
        // Only the send policy uses the configured minimum; the retry and cache policies span 1 to
        // max. The debugMode argument sets test mode, while the settings flag sets debug mode.
        SessionRegistry.createSession(
                new com.bytedance.sdk.component.event.api.SdkContext.Builder()
                        .setSendPolicy(CachePolicy.create(minCount, maxCount))
                        .setRetryPolicy(CachePolicy.create(1, maxCount))
                        .setCachePolicy(CachePolicy.create(1, maxCount))
                        .setTestMode(debugMode)
                        .setName(ooO0OOoO.ooO0OOoO(new byte[]{}, 20))
                        .setContext(context)
                        .setReportConfig(new EventReportConfig())
                        .setDatabase(AdDatabaseProvider.INSTANCE)
                        .setDebugMode(isDebugMode)
                        .build());
    }


    public static void init(Context context, boolean debugMode) {
        // Only one caller wins the compareAndSet; later calls repeat setup only if the registry
        // has lost the session.
        if (initialized.compareAndSet(false, true)
                || SessionRegistry.isSessionMissing(ooO0OOoO.ooO0OOoO(new byte[]{}, 127))) {
            setupSession(context, debugMode);
            boolean instantMode = AdSdkManager.getInstance().isInstantMode();
            // Each setup schedules stopSession on the main thread, after 20 s in instant mode or
            // 30 s otherwise.
            MainThreadHandler.getInstance().postDelayed(new Runnable() {
                public void run() {
                    SessionRegistry.stopSession(O.ooO0OOoO(new byte[]{}, 172));
                }
            }, instantMode ? 20_000 : 30_000);
        }
    }

    /**
     * Only disables the registry; initialized stays true, so init will not set up again unless the
     * session is reported missing.
     */
    public static void stop() {
        SessionRegistry.setEnabled(false, O.ooO0OOoO(new byte[]{}, 34));
    }

    public static void sendRequest(CacheEntry event, String requestUrl, int sampleRate) {
        // The lazy init runs before the disabled check, so a session is created even when the
        // event is then dropped.
        if (SessionRegistry.isSessionMissing(ooO0OOoO.ooO0OOoO(new byte[]{}, 107))) {
            init(SdkContext.getContext(), MultiProcessHelper.isMainProcess());
        }
        if (SdkContext.getSettings().isReportDisabled()) {
            return;
        }
        SessionRegistry.sendEvent(event, ooO0OOoO.ooO0OOoO(new byte[]{}, 16));
    }

    /**
     * With caching enabled, the entry's data is replaced by the parse of result; a parse failure
     * is logged and the entry keeps its original data.
     */
    private static void dispatchResult(String result, CacheEntry event) {
        if (SdkContext.getSettings().isCacheEnabled()) {
            try {
                event.setData(ReportParser.parseReport(result));
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
            }
        }
    }

    public static void sendAdEvent(final AdEvent event, String eventName) {
        if (SdkContext.getSettings().isReportDisabled()) {
            // While reporting is disabled, only whitelisted event names get past this point.
            if (!whiteList.contains(eventName)){
                return;
            }
        }
        CacheEntry entry = new CacheEntry(event.getRequestId(), event);
        // Blocked events get type 1 and all others type 2, and every entry here starts in state 0.
        entry.setType(event.isBlocked() ? (byte) 1 : (byte) 2);
        entry.setState((byte) 0);

        // Runs before sending, so with caching on, the parsed category replaces the AdEvent
        // payload that gets sent.
        dispatchResult(event.getCategory(), entry);
        if (SessionRegistry.isSessionMissing(O.ooO0OOoO(new byte[]{}, 215))) {
            init(SdkContext.getContext(), MultiProcessHelper.isMainProcess());
        }
        SessionRegistry.sendEvent(entry, O.ooO0OOoO(new byte[]{}, 243));

        // The service is optional; when none is registered, forwarding is skipped, and it always
        // runs after the registry send.
        PitayaService pitayaService = AutoService.get(PitayaService.class);
        if (pitayaService != null) {
            pitayaService.forward(eventName, entry);
        }
    }

    public static void flushQueue() {
        SessionRegistry.setCallback(AdDatabaseProvider.INSTANCE, ooO0OOoO.ooO0OOoO(new byte[]{}, 105));
    }

    public static void sendBatchEvent(String processor, List<String> trackUrls, boolean useTemplate, Map<String, String> flags, JSONObject extra) {
        // A null or empty list returns before init, so no session is created for it.
        if (trackUrls == null || trackUrls.size() == 0) {
            return;
        }
        trackUrls.size();
        if (SessionRegistry.isSessionMissing(ooO0OOoO.ooO0OOoO(new byte[]{}, 1))) {
            init(SdkContext.getContext(), MultiProcessHelper.isMainProcess());
        }
        String deviceId = DeviceIdHelper.getDeviceId(false);
        // The macros are replaced on a new list, leaving the caller's list untouched.
        trackUrls = replaceUrlMacros(trackUrls, deviceId);
        SessionRegistry.sendRequest(O.ooO0OOoO(new byte[]{}, 69),
                processor, trackUrls, useTemplate, flags, extra);
    }

    /**
     * Returns the input unchanged for a null or empty list, or when the device id is empty.
     * Otherwise it returns a new list without null or empty URLs; example: three URLs with one
     * empty give two. Only URLs containing either marker get both placeholders replaced with the
     * device id.
     */
    public static List<String> replaceUrlMacros(List<String> trackUrls, String deviceId) {
        if (trackUrls == null || trackUrls.size() == 0) {
            return trackUrls;
        }

        if (TextUtils.isEmpty(deviceId)) {
            return trackUrls;
        }

        trackUrls = new ArrayList<>(trackUrls);
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < trackUrls.size(); i++) {
            String trackUrl = trackUrls.get(i);
            if (TextUtils.isEmpty(trackUrl)) {
                continue;
            }
            if (trackUrl.contains(ooO0OOoO.ooO0OOoO(new byte[]{}, 65))
                    || trackUrl.contains(ooO0OOoO.ooO0OOoO(new byte[]{}, 115))) {
                trackUrl = trackUrl.replace(ooO0OOoO.ooO0OOoO(new byte[]{}, 225), deviceId);
                trackUrl = trackUrl.replace(O.ooO0OOoO(new byte[]{}, 224), deviceId);
            }
            strings.add(trackUrl);

        }

        return strings;
    }

    /**
     * After a lazy init, the data is passed to the registry's setUrl rather than queued as an
     * event.
     */
    public static void sendEvent(String data) {
        if (SessionRegistry.isSessionMissing(O.ooO0OOoO(new byte[]{}, 138))) {
            init(SdkContext.getContext(), MultiProcessHelper.isMainProcess());
        }
        SessionRegistry.setUrl(ooO0OOoO.ooO0OOoO(new byte[]{}, 60), data);
    }
}
