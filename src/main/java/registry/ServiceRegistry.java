/*
 * Holds process-wide references to callback services and a single event reporter. On first use of
 * the class, the field initializers create the one EventTracker. The static block then asks
 * AbstractLogger.spillDeferredC for an implementation of each callback interface and stores it in
 * the matching public field. Every tracking entry point, whether on the tracker, its aliases or
 * the AnalyticsTracker facade, converts its parameters to strings and forwards them to
 * AnalyticsManager.getInstance().event.
 */
package registry;

import callback.ActivityLifecycleHooks;
import callback.ActivityCallbacks;
import callback.AppCallbacks;
import callback.ActivityResultCallbacks;
import callback.AppLifecycleExt;
import callback.AppLifecycle;
import callback.ActivityLifecycle;
import app.sdk.core.base.registry.callback.materials;
import callback.StatusCallback;
import callback.TaskListener;
import callback.TaskCallback;
import callback.Lifecycle2;
import callback.StateHolder;
import callback.Availability;
import callback.ProgressCallback;
import callback.ConfigProvider;
import callback.ResultCallback;
import callback.FlagListener;
import callback.ContextCallback;
import callback.ActionLauncher;
import callback.EventSink;
import callback.UserProvider;
import callback.UserInfoProvider;
import callback.UserInfoLink;
import callback.UserInfoSource;
import callback.UserInfoHolder;
import callback.NotificationHelper;
import callback.ContextInit;
import callback.LaunchCallback;
import callback.NativeBridge;
import callback.SdkBridge;
import callback.StringResolver;
import callback.ConfigListener;
import callback.ModelListener;
import callback.Tag;
import callback.Marker2;
import callback.Marker;
import callback.ItemListener;
import callback.PayloadListener;
import callback.BannerHost;

import android.content.Context;

import O0000.ooOoo0O0.event.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {

    /**
     * These fields are public, static and not final: the static block sets each one once, but any
     * code may replace it later, and readers see whatever was assigned last.
     */
    public static ActivityLifecycleHooks activityLifecycleHooks;
    public static ActivityCallbacks activityCallbacks;
    public static AppCallbacks appCallbacks;
    public static ActivityResultCallbacks activityResultCallbacks;
    public static AppLifecycleExt appLifecycleExt;
    public static AppLifecycle appLifecycle;
    public static ActivityLifecycle activityLifecycle;
    public static materials materials;
    public static StatusCallback statusCallback;
    public static TaskListener taskListener;
    public static TaskCallback taskCallback;
    public static Lifecycle2 lifecycle2;
    public static StateHolder stateHolder;
    public static Availability availability;
    public static ProgressCallback progressCallback;
    public static ConfigProvider configProvider;
    public static ResultCallback resultCallback;
    public static FlagListener flagListener;
    public static ContextCallback contextCallback;
    public static ActionLauncher actionLauncher;
    public static EventSink eventSink;
    public static UserProvider userProvider;
    public static UserInfoProvider userInfoProvider;
    public static UserInfoLink userInfoLink;
    public static UserInfoSource userInfoSource;
    public static UserInfoHolder userInfoHolder;
    public static NotificationHelper notificationHelper;
    public static ContextInit contextInit;
    public static LaunchCallback launchCallback;
    public static NativeBridge nativeBridge;
    public static SdkBridge sdkBridge;
    public static StringResolver stringResolver;
    public static ConfigListener configListener;
    public static ModelListener modelListener;
    public static Tag tag;
    public static Marker2 marker2;
    public static Marker marker;
    public static ItemListener itemListener;
    public static PayloadListener payloadListener;
    public static BannerHost bannerHost;

    /** The app's event reporter, under each name its callers use: events go to the analytics adapters. */
    public static final EventTracker tracker = new EventTracker();
    /**
     * The aliases are the same object, so tracker == eventListener holds and no extra instance
     * exists.
     */
    public static final EventTracker eventListener = tracker;
    public static final EventTracker reportService = tracker;
    public static final EventTracker callbacks = tracker;

    /**
     * Holds no state; every entry point ends in track, so changing its conversion changes all of
     * them.
     */
    public static class EventTracker {
        /**
         * Builds a fresh HashMap of strings for each call. Each value goes through String.valueOf,
         * so {count=3, ok=true} becomes {count="3", ok="true"} and a null value becomes the text
         * "null". Null params give an empty map, and the event is still sent.
         */
        public void track(Context context, String event, Map<String, ?> params) {
            HashMap<String, String> values = new HashMap<>();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    // Keys are kept as given; a Map holds each key once, so no value is
                    // overwritten here.
                    values.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            // Only the converted copy and the event name are handed on, so later changes to the
            // caller's map do not reach this event.
            AnalyticsManager.getInstance().event(event, values);
        }

        public void trackEvent(Context context, String event, Map<String, ?> params) {
            track(context, event, params);
        }

        public void reportEvent(Context context, String event, Map<String, ?> params) {
            track(context, event, params);
        }

        /**
         * Forwards unchanged to track, so ad events use the same string conversion and destination
         * as other events.
         */
        public void dispatchAd(Context context, String event, Map<String, ?> params) {
            track(context, event, params);
        }

        /**
         * Same as track but with no Context, for callers that have none.
         */
        public void onEvent(String event, Map<String, ?> params) {
            track(null, event, params);
        }
    }

    /**
     * Static facade over the shared tracker; the private constructor keeps it from being
     * instantiated, and both methods take the same path into track.
     */
    public static final class AnalyticsTracker {
        private AnalyticsTracker() {
        }

        /**
         * Same effect as calling ServiceRegistry.tracker.track; being static, it needs no
         * reference to the tracker.
         */
        public static void track(Context context, String event, Map<String, ?> params) {
            tracker.track(context, event, params);
        }

        public static void trackEvent(Context context, String event, Map<String, ?> params) {
            tracker.track(context, event, params);
        }
    }

    static {

        // Runs once, when the class is first initialized and after tracker is set, since static
        // initializers run in textual order. The lookups run in the order written. If getService
        // throws, class initialization fails with ExceptionInInitializerError, and later uses of
        // ServiceRegistry fail with NoClassDefFoundError.
        AbstractLogger locator = AbstractLogger.spillDeferredC;
        activityLifecycleHooks = locator.getService(ActivityLifecycleHooks.class);
        activityCallbacks = locator.getService(ActivityCallbacks.class);
        appCallbacks = locator.getService(AppCallbacks.class);
        activityResultCallbacks = locator.getService(ActivityResultCallbacks.class);
        appLifecycleExt = locator.getService(AppLifecycleExt.class);
        appLifecycle = locator.getService(AppLifecycle.class);
        activityLifecycle = locator.getService(ActivityLifecycle.class);
        materials = locator.getService(materials.class);
        statusCallback = locator.getService(StatusCallback.class);
        taskListener = locator.getService(TaskListener.class);
        taskCallback = locator.getService(TaskCallback.class);
        lifecycle2 = locator.getService(Lifecycle2.class);
        stateHolder = locator.getService(StateHolder.class);
        availability = locator.getService(Availability.class);
        progressCallback = locator.getService(ProgressCallback.class);
        configProvider = locator.getService(ConfigProvider.class);
        resultCallback = locator.getService(ResultCallback.class);
        flagListener = locator.getService(FlagListener.class);

        contextCallback = locator.getService(ContextCallback.class);
        actionLauncher = locator.getService(ActionLauncher.class);
        eventSink = locator.getService(EventSink.class);
        userProvider = locator.getService(UserProvider.class);
        userInfoProvider = locator.getService(UserInfoProvider.class);
        userInfoLink = locator.getService(UserInfoLink.class);
        userInfoSource = locator.getService(UserInfoSource.class);
        userInfoHolder = locator.getService(UserInfoHolder.class);
        notificationHelper = locator.getService(NotificationHelper.class);
        contextInit = locator.getService(ContextInit.class);
        launchCallback = locator.getService(LaunchCallback.class);
        nativeBridge = locator.getService(NativeBridge.class);
        sdkBridge = locator.getService(SdkBridge.class);
        stringResolver = locator.getService(StringResolver.class);
        configListener = locator.getService(ConfigListener.class);
        modelListener = locator.getService(ModelListener.class);
        tag = locator.getService(Tag.class);
        marker2 = locator.getService(Marker2.class);
        marker = locator.getService(Marker.class);
        itemListener = locator.getService(ItemListener.class);
        payloadListener = locator.getService(PayloadListener.class);
        bannerHost = locator.getService(BannerHost.class);
    }
}
