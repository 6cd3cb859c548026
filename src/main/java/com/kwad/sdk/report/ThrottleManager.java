/*
 * Process-wide singleton that decides which recorded events are sampled into ActionCache.
 * recordEvent checks its input, then either dispatches through reportEvent once init has run or
 * buffers the event while init is still pending. init stores the device provider and listener,
 * parses the JSON rules, marks itself initialized and replays the buffer. reportEvent matches
 * rules on the single worker thread from ThrottleUtils; the first rule whose device and context
 * filters pass and whose rate reaches the per-process random draw is applied. flushIfReady
 * triggers uploads, and pause and resume gate recordEvent.
 */
package com.kwad.sdk.report;

import static com.kwad.sdk.report.ThrottleUtils.execute;
import static com.kwad.sdk.report.ThrottleUtils.isNullOrEmpty;
import static com.kwad.sdk.report.ThrottleUtils.onDebug;
import static com.kwad.sdk.report.ThrottleUtils.onError;

import android.text.TextUtils;

import com.runtime.strings.codec.StringDecoder;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class ThrottleManager {
    /**
     * Set only after provider, listener and config are stored; any later init call returns early.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private final AtomicBoolean paused = new AtomicBoolean(false);

    private ThrottleConfig config;
    private DeviceInfoProvider deviceInfo;
    private RuleListener listener;

    /**
     * Static and set when init throws; from then on recordEvent drops events instead of buffering
     * them.
     */
    private static final AtomicBoolean initFailed = new AtomicBoolean(false);
    /**
     * One draw in [0, 1) per process, shared by every rule, so a device stays consistently in or
     * out: with a draw of 0.4, a rule of rate 0.5 matches on every call and a rule of rate 0.3
     * never does.
     */
    private static final float randomValue = new Random().nextFloat();

    /**
     * Created lazily on the first buffered event, and set back to null after replay.
     */
    private List<ThrottleEvent> pendingEvents;

    private ThrottleManager() {
    }

    public static ThrottleManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * Replays buffered events in insertion order, then drops the list so later events go straight
     * to reportEvent.
     */
    private void flushPending() {
        if (pendingEvents == null) {
            return;
        }
        for (ThrottleEvent event : pendingEvents) {
            reportEvent(event);
        }
        pendingEvents.clear();
        pendingEvents = null;
    }

    private void reportEvent(final ThrottleEvent event) {
        // Events are silently dropped when config is missing or has no rules; an unparsable init
        // JSON leaves config null, so the manager counts as initialized yet reports nothing.
        if (config == null || isNullOrEmpty(config.rules) || deviceInfo == null || listener == null) {
            return;
        }
        // Rule matching and ActionCache.add run on the single worker, so events from all callers
        // are handled one at a time.
        execute(new Task() {
            @Override
            public final void doTask() {
                ThrottleRule rule = findRule(config, event);
                if (rule == null) {
                    return;
                }
                event.setRate(rule.rate);
                // The rate is copied so ThrottleEvent.toJson reports it; mode 2 passes true to
                // ActionCache.add, and any other mode, including the parsed default 1, passes
                // false.
                ActionCache.add(event, rule.mode == 2);
            }
        });
    }

    private boolean matchSdkVersion(ThrottleRule.DeviceFilter deviceFilter) {
        List<String> sdkVersions = deviceFilter.sdkVersions;
        // A null or empty version list means the rule applies to every SDK version.
        if (isNullOrEmpty(sdkVersions)) {
            return true;
        }
        for (String version : sdkVersions) {
            if (TextUtils.equals(deviceInfo.getSdkVersion(), version)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches when any listed id equals any of the four device identifiers; a null or empty list
     * matches every device.
     */
    private boolean matchDeviceIds(ThrottleRule.DeviceFilter deviceFilter) {
        String androidId = deviceInfo.getAndroidId();
        String did = deviceInfo.getDeviceId();
        String imei = deviceInfo.getImei();
        String oaid = deviceInfo.getOaid();
        List<String> deviceIds = deviceFilter.deviceIds;
        if (isNullOrEmpty(deviceIds)) {
            return true;
        }
        for (String idValue : deviceIds) {
            if (TextUtils.equals(idValue, androidId)) {
                return true;
            }

            if (TextUtils.equals(idValue, did)) {
                return true;
            }
            if (TextUtils.equals(idValue, imei)) {
                return true;
            }
            if (TextUtils.equals(idValue, oaid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for empty input or on any parse error, which is passed to onError and not
     * rethrown.
     */
    private static ThrottleConfig parseConfig(String jsonRule) {
        try {
            if (!TextUtils.isEmpty(jsonRule)) {
                JSONObject jsonObj = new JSONObject(jsonRule);
                ThrottleConfig config = new ThrottleConfig();
                config.parseJson(jsonObj);
                return config;
            }
        } catch (Throwable tr) {
            onError();
        }
        return null;
    }

    /**
     * Provider and listener are stored before initialized is set and flushPending runs, because
     * replayed events read them in reportEvent. If anything throws, initialized stays false and
     * the static initFailed is set.
     */
    public final void init(String json, DeviceInfoProvider provider, RuleListener listener) {
        if (initialized.get()) {
            return;
        }
        try {
            new StringBuilder(StringDecoder.decode(new byte[]{}, 168)).append(randomValue);
            onDebug();
            deviceInfo = provider;
            this.listener = listener;
            config = parseConfig(json);
            initialized.set(true);
            flushPending();
        } catch (Throwable tr) {
            initFailed.set(true);
            onError();
        }
    }

    public final void flushIfReady() {
        // Uploads only after an init whose JSON parsed into a config.
        if (initialized.get() && config != null) {
            onDebug();
            ActionCache.uploadIfDue();
        }
    }

    /**
     * Affects only recordEvent; tasks already queued on the worker still run.
     */
    public final synchronized void pause() {
        paused.set(true);
    }

    public final synchronized void resume() {
        paused.set(false);
    }

    public final DeviceInfoProvider getDeviceInfo() {
        return deviceInfo;
    }

    public final RuleListener getListener() {
        return listener;
    }

    public final long getInterval() {
        // Needs a parsed config; before init, or after a failed parse, config is null and this
        // throws NullPointerException.
        return config.getIntervalTime();
    }

    public final void recordEvent(String namespace, String name, String keyword) {
        try {
            // Keyword must be non-empty as well, because matchKeywords calls contains on it.
            if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(name) || TextUtils.isEmpty(keyword)) {
                return;
            }
            if (paused.get()) {
                onDebug();
                return;
            }
            ThrottleEvent event = ThrottleEvent.create().setNamespace(namespace).setName(name).setKeyword(keyword);
            // Three outcomes: after init the event is dispatched; before init with no failure it
            // is buffered; after a failed init it is dropped.
            if (initialized.get()) {
                reportEvent(event);
            } else if (!initFailed.get()) {
                onDebug();
                addPendingEvent(event);
            }
        } catch (Throwable tr) {
            onError();
        }
    }

    private void addPendingEvent(ThrottleEvent event) {
        if (pendingEvents == null) {
            pendingEvents = new CopyOnWriteArrayList<>();
        }
        pendingEvents.add(event);
    }

    private ThrottleRule findRule(ThrottleConfig config, ThrottleEvent event) {
        List<ThrottleRule> rules = config.rules;
        if (isNullOrEmpty(rules)) {
            return null;
        }
        for (ThrottleRule rule : rules) {
            if (evaluateDevice(rule.deviceFilter) && matchContext(rule.contextFilter, event)) {
                // Rules with a rate of 0 or less are skipped even when their filters match.
                if (rule.rate <= 0) {
                    continue;
                }
                // First qualifying rule wins, so order matters: with a draw of 0.6 and matching
                // rules of rate 0.5 then 0.8, the first is passed over and the second returned.
                if (randomValue <= rule.rate) {
                    return rule;
                }
            }
        }
        return null;
    }

    private boolean evaluateDevice(ThrottleRule.DeviceFilter deviceFilter) {
        // The device check runs once per filter; its result is cached in state and reused for
        // every later event.
        if (deviceFilter.state != ThrottleRule.DeviceFilter.STATE_UNKNOWN) {
            return deviceFilter.isAllowed();
        }
        deviceFilter.setAllowed(matchAppId(deviceFilter) && matchSdkVersion(deviceFilter) && matchDeviceIds(deviceFilter));
        return deviceFilter.isAllowed();
    }

    private boolean matchAppId(ThrottleRule.DeviceFilter deviceFilter) {
        List<String> appIds = deviceFilter.appIds;
        if (isNullOrEmpty(appIds)) {
            return true;
        }
        for (String id : appIds) {
            if (TextUtils.equals(deviceInfo.getAppId(), id)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchContext(ThrottleRule.ContextFilter filter, ThrottleEvent event) {
        // All three checks must pass, and each one passes when its list is null or empty.
        return matchNamespaces(filter, event.namespace) && matchNames(filter, event.name) && matchKeywords(filter, event.keyword);
    }

    private static boolean matchNamespaces(ThrottleRule.ContextFilter filter, String namespace) {
        List<String> namespaces = filter.namespaces;
        if (isNullOrEmpty(namespaces)) {
            return true;
        }
        for (String ns : namespaces) {
            if (TextUtils.equals(namespace, ns)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchNames(ThrottleRule.ContextFilter filter, String name) {
        List<String> names = filter.names;
        if (isNullOrEmpty(names)) {
            return true;
        }
        for (String nm : names) {
            if (TextUtils.equals(name, nm)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchKeywords(ThrottleRule.ContextFilter filter, String keyword) {
        List<String> keywords = filter.keywords;
        if (isNullOrEmpty(keywords)) {
            return true;
        }
        for (String kw : keywords) {
            // Substring match, unlike the exact matches for namespace and name: the keyword
            // load_ad_fail matches a listed entry fail.
            if (keyword.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holder idiom: INSTANCE is built when Holder is first used, and class initialization makes
     * that happen exactly once across threads.
     */
    public static final class Holder {
        private static final ThrottleManager INSTANCE = new ThrottleManager();

        public static ThrottleManager getInstance() {
            return INSTANCE;
        }
    }
}
