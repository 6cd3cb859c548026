/*
 * Holds the application context and a settings object as process-wide statics. getContext falls
 * back to the app context holder on first read. Every settings getter returns the one instance
 * made by getSettings. The ad request manager is made once, when the class loads.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings2.AdSettings;

// The SDK's process-wide context: the application context it runs in and the one settings object
public class SdkContext {
    private static volatile Context context;
    private static volatile AdSettings settings;

    public static Context getContext() {
        // Falls back only while no context is set; if the holder has none either, setContext
        // ignores the null, null is returned and the next call tries again.
        if (context == null) {
            setContext(TTAppContextHolder.getContext());
        }
        return context;
    }

    public static void setContext(Context ctx) {
        if (ctx != null) {
            // Keeps the application context when there is one, so a passed Activity is not held by
            // this static field.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static AdSettings getSettings() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully made
        // object, and the second check inside the lock stops two threads that both saw null from
        // each making one.
        if (settings == null) {
            synchronized (SdkContext.class) {
                if (settings == null) {
                    settings = new AdSettings();
                }
            }
        }
        return settings;
    }

    public static AdSettings getInstance() {
        return getSettings();
    }

    public static AdSettings get() {
        return getSettings();
    }

    public static AdSettings getAdSettings() {
        return getSettings();
    }

    public static AdSettings getConfigStore() {
        return getSettings();
    }

    public static AdSettings getSdkSettings() {
        return getSettings();
    }

    public static AdSettings getSettingsHolder() {
        return getSettings();
    }

    public static AdSettings getSlotSettings() {
        return getSettings();
    }

    private static final AdRequestManager adRequestManager = new AdRequestManager();

    // The core's ad requests, one for the process
    public static AdRequestManager getAdRequestManager() {
        return adRequestManager;
    }
}
