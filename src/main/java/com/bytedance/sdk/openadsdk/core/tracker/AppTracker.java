/*
 * Registers the SDK manager's lifecycle tracker as the application's activity lifecycle callbacks,
 * at most once per process; the shared instance's flag keeps it from registering twice.
 */
package com.bytedance.sdk.openadsdk.core.tracker;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

// Follows the app's activities: registers the SDK's activity lifecycle tracker on the application, once
public class AppTracker {
    private static final AppTracker instance = new AppTracker();

    private volatile boolean registered;

    public static AppTracker getInstance() {
        return instance;
    }

    /**
     * The method is synchronized with the flag check, so two threads can't both register. If the
     * application context is not an Application, the flag stays false and a later call tries
     * again.
     */
    public synchronized void init(Context context) {
        if (registered || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(AdSdkManager.getInstance().getLifecycleTracker());
            registered = true;
        }
    }
}
