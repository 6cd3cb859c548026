/*
 * Holds the ad SDK's process-wide state in one instance. attach registers activity callbacks that
 * keep an ordered list of live activities and the resumed one; getContext and getSettings build on
 * these. ensureInit and onParamsFetched record start-up stages through changeStage, which notifies
 * both listener lists and keeps the last stage so that listeners added later hear it at once. The
 * settings file stores channel data, the debug flag and a per-install id.
 */
package app.ads.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.ads.sdk.state.core.Stage;
import app.ads.sdk.state.core.Status;
import app.box.ad.RemoteConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad SDK's shared state: the application, the activities on screen, the start-up stages and their
 * listeners, and the SDK's own settings.
 */
public class AdsSdkManager {

    /**
     * The settings file getSettings opens; SpUtil reads and writes its numbers here too.
     */
    public static final String PREFS = "ads_sdk";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_SUB_CHANNEL = "sub_channel";
    private static final String KEY_CHANNEL_TYPE = "channel_type";
    private static final String KEY_SDK_ID = "sdk_id";
    private static final String KEY_DEBUG = "debug";

    /** Hears each start-up stage of the SDK and how it ended. */
    public interface StateListener {
        void onStateChanged(Stage stage, Status status);
    }

    /** Hears the number of each stage reached (1 = SDK started). */
    public interface StageListener {
        void onStage(int stage);
    }

    /**
     * sharedInstance and getInstance both return this one object.
     */
    private static final AdsSdkManager INSTANCE = new AdsSdkManager();

    /**
     * Null until attach. While it is null, getContext falls back to the current activity, and
     * ensureInit records FAILED.
     */
    private Application application;
    /**
     * Weak references in the order the activities were shown, newest last. Entries whose activity
     * was collected are pruned whenever removeActivity runs.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * Refers to the activity between its resume and its pause, and to null otherwise.
     */
    private WeakReference<Activity> resumed = new WeakReference<>(null);
    /**
     * Copy-on-write lists let a listener be added while another thread is dispatching, without the
     * loop failing.
     */
    private final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<StageListener> stageListeners = new CopyOnWriteArrayList<>();
    /**
     * The last stage reported, replayed to late listeners. It is null before the first report and
     * after clearState or flushSdkEvents.
     */
    private Stage stage;
    private Status status;
    private boolean adsEnabled = true;
    private boolean initialized;
    private boolean sdkStarted;

    public static AdsSdkManager sharedInstance() {
        return INSTANCE;
    }

    public static AdsSdkManager getInstance() {
        return INSTANCE;
    }

    /** Takes the application and starts following its activities (once). */
    public synchronized void attach(Application app) {
        // A repeat call with the same application does nothing, so callbacks are registered once
        // per application; a null application is ignored.
        if (app == null || application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                // Both creation and resume go through onActivityShown, which moves the activity to
                // the end of the list.
                onActivityShown(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                onActivityShown(activity);
                resumed = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clears the reference only if the paused activity is the one recorded, so a late
                // pause of an older activity cannot wipe a newer resumed one.
                if (resumed.get() == activity) {
                    resumed = new WeakReference<>(null);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                onActivityGone(activity);
            }
        });
    }

    /** Marks the SDK started, once: listeners hear SDK_INIT with its outcome. */
    public synchronized void ensureInit() {
        // Runs once until clearState resets the flag.
        if (initialized) {
            return;
        }
        initialized = true;
        // Success depends only on whether attach ran before this call.
        sdkStarted = application != null;
        changeStage(Stage.SDK_INIT, sdkStarted ? Status.SUCCESS : Status.FAILED);
    }

    /** The remote parameters were fetched (or not). */
    public void onParamsFetched(boolean ok) {
        changeStage(Stage.FETCH_PARAMS, ok ? Status.SUCCESS : Status.FAILED);
    }

    /**
     * Records the stage first, so a listener added during dispatch is replayed the new stage.
     * Stage listeners get the ordinal plus one: the first enum constant arrives as 1.
     */
    private void changeStage(Stage newStage, Status newStatus) {
        stage = newStage;
        status = newStatus;
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(newStage, newStatus);
        }
        for (StageListener listener : stageListeners) {
            listener.onStage(newStage.ordinal() + 1);
        }
    }

    public void addStateListener(StateListener listener) {
        if (listener == null) {
            return;
        }
        stateListeners.add(listener);
        // A listener added twice is kept twice and hears every change twice.
        if (stage != null) {
            listener.onStateChanged(stage, status);
        }
    }

    public void addStageListener(StageListener listener) {
        if (listener == null) {
            return;
        }
        stageListeners.add(listener);
        if (stage != null) {
            listener.onStage(stage.ordinal() + 1);
        }
    }

    /**
     * False until ensureInit has run with an application attached, and false again after
     * clearState.
     */
    public boolean isReady() {
        return initialized && sdkStarted;
    }

    public Status getStatus() {
        return status;
    }

    // ---- activities

    public synchronized void onActivityShown(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removing before adding keeps one entry per activity and moves it to the newest place.
        removeActivity(activity);
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void onActivityGone(Activity activity) {
        removeActivity(activity);
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
        }
    }

    private void removeActivity(Activity activity) {
        // Walks backwards so that removing by index does not skip the next entry.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
    }

    /** The activity on top: the last one shown that is still alive. */
    public synchronized Activity getTopActivity() {
        // Newest first, skipping activities that are finishing; null when none is left.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    public Activity getResumedActivity() {
        return resumed.get();
    }

    /**
     * Prefers the resumed activity, then the newest live one from the list.
     */
    public Activity getCurrentActivity() {
        Activity a = resumed.get();
        return a != null ? a : getTopActivity();
    }

    public Activity getActivity() {
        return getCurrentActivity();
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Returns the application if attached, else the current activity's application context, else
     * null.
     */
    public Context getContext() {
        if (application != null) {
            return application;
        }
        Activity a = getCurrentActivity();
        return a == null ? null : a.getApplicationContext();
    }

    // ---- settings

    public SharedPreferences getSettings() {
        // Null when there is no context, so every caller here checks for it.
        Context context = getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isDebugMode() {
        SharedPreferences settings = getSettings();
        return settings != null && settings.getBoolean(KEY_DEBUG, false);
    }

    public void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
    }

    /** Ads run in the main mode when they are enabled and the SDK started. */
    public boolean isPrimaryMode() {
        return adsEnabled && isReady();
    }

    public boolean isNativeReady() {
        return isReady();
    }

    public void saveChannel(String channel, String subChannel, int type) {
        SharedPreferences settings = getSettings();
        if (settings != null) {
            settings.edit().putString(KEY_CHANNEL, channel).putString(KEY_SUB_CHANNEL, subChannel)
                    .putInt(KEY_CHANNEL_TYPE, type).apply();
        }
    }

    /** The id this install is known by to the SDK, made once. */
    public int getSdkId() {
        SharedPreferences settings = getSettings();
        if (settings == null) {
            return 0;
        }
        int id = settings.getInt(KEY_SDK_ID, 0);
        if (id == 0) {
            // nextInt(Integer.MAX_VALUE - 1) gives 0 to MAX_VALUE - 2, so the id falls in 1 to
            // MAX_VALUE - 1. Zero stays free to mean "not made yet"; the method also returns 0
            // when there are no settings.
            id = 1 + new java.util.Random().nextInt(Integer.MAX_VALUE - 1);
            settings.edit().putInt(KEY_SDK_ID, id).apply();
        }
        return id;
    }

    public RemoteConfig getEntries() {
        return RemoteConfig.getCurrent();
    }

    public RemoteConfig getRemoteConfig() {
        return RemoteConfig.getCurrent();
    }

    /** Forgets the start-up stage, as after a sign-out. */
    public void clearState() {
        // With initialized false, isReady turns false and ensureInit can run and report again;
        // sdkStarted keeps its old value until then.
        stage = null;
        status = null;
        initialized = false;
    }

    /** Drops what the SDK recorded of the finished session. */
    public void flushSdkEvents() {
        // Only the stage is dropped: getStatus still returns the last status, but new listeners
        // get no replay.
        stage = null;
    }

    public void resetCache() {
        // Reloads the remote config; getEntries and getRemoteConfig both return
        // RemoteConfig.getCurrent.
        RemoteConfig.loadRemoteConfig();
    }
}
