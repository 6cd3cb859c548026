/*
 * Registers one shared instance with the host Application the first time getInstance finds a
 * context. It then keeps static state from the lifecycle callbacks: a weak link to the last
 * created or resumed activity, a count of started activities, and a listener list. Each callback
 * forwards to every listener. Foreground and background events fire only when the started count
 * leaves zero or returns to it. Listeners can register at any time, but no events arrive until
 * getInstance has registered the callbacks.
 */
package com.kwad.sdk.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.kwad.sdk.service.ServiceProvider;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the host app's activities: the current one, whether any is started, and tells the listeners.
 */
public final class AppForegroundHelper implements Application.ActivityLifecycleCallbacks {
    private static final AppForegroundHelper INSTANCE = new AppForegroundHelper();
    /**
     * Copy-on-write, so a listener may register or unregister itself inside a callback without
     * disturbing the loop in progress.
     */
    private static final List<AppBackgroundListener> LISTENERS = new CopyOnWriteArrayList<>();
    /**
     * Weak, so the helper never keeps a finished activity in memory.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Incremented on each start and decremented on each stop. Above zero means at least one
     * activity is started.
     */
    private static int startedCount;
    private Application application;

    /** Starts following the application of the SDK's context, once. */
    public static synchronized AppForegroundHelper getInstance() {
        // Retried on each call until a context is available. Once the application is set, the
        // callbacks are never registered again.
        if (INSTANCE.application == null) {
            Context context = ServiceProvider.getContext();
            // Without an Application there is nothing to register with, and the helper stays
            // silent.
            if (context != null && context.getApplicationContext() instanceof Application) {
                INSTANCE.application = (Application) context.getApplicationContext();
                INSTANCE.application.registerActivityLifecycleCallbacks(INSTANCE);
            }
        }
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static boolean isAppOnForeground() {
        return startedCount > 0;
    }

    public static void registerListener(AppBackgroundListener listener) {
        // Null and repeated listeners are dropped, so each listener hears an event once.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregisterListener(AppBackgroundListener listener) {
        LISTENERS.remove(listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation also updates the current activity, so it is set even before the first resume.
        currentActivity = new WeakReference<>(activity);
        for (AppBackgroundListener listener : LISTENERS) {
            listener.onCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 notifies. With A already started, starting B moves the count
        // to 2 silently.
        if (startedCount++ == 0) {
            for (AppBackgroundListener listener : LISTENERS) {
                listener.onBackToForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming an earlier activity makes it current again.
        currentActivity = new WeakReference<>(activity);
        for (AppBackgroundListener listener : LISTENERS) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (AppBackgroundListener listener : LISTENERS) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The positive check keeps the count from going below zero when a stop arrives for an
        // activity started before registration. Going from 2 to 1 is silent; going from 1 to 0
        // notifies background.
        if (startedCount > 0 && --startedCount == 0) {
            for (AppBackgroundListener listener : LISTENERS) {
                listener.onBackToBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityDestroyed(Activity activity) {
        for (AppBackgroundListener listener : LISTENERS) {
            listener.onActivityDestroyed(activity);
            // onDestroyed receives the Activity itself as the listener's type, right after the
            // plain destroyed callback.
            listener.onDestroyed(activity);
        }
        // Only the current activity is cleared, so destroying an older one leaves the current link
        // in place.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
