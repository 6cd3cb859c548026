/*
 * Each getter creates its handler once through HandlerManager under a fixed thread name, using
 * double-checked locking on the class lock. The fields are volatile, so that concurrent first
 * calls create only one handler and every thread sees it fully built. getHandler is only an alias
 * of the default handler.
 */
package com.bytedance.sdk.component.utils;

import android.os.Handler;

import com.bytedance.sdk.component.handler.HandlerManager;

// The SDK's background handlers: one thread for screen events, one for battery events, one for other work
public class HandlerProvider {
    /**
     * volatile is required for the unlocked first null check to see a fully built handler.
     */
    private static volatile Handler screenHandler;
    private static volatile Handler batteryHandler;
    private static volatile Handler defaultHandler;

    private static Handler start(String name) {
        return HandlerManager.getInstance().obtainHandler(name);
    }

    public static Handler getScreenHandler() {
        if (screenHandler == null) {
            synchronized (HandlerProvider.class) {
                // The second check inside the lock stops a thread that waited for the lock from
                // creating a second handler.
                if (screenHandler == null) {
                    screenHandler = start("tt_screen");
                }
            }
        }
        return screenHandler;
    }

    public static Handler getBatteryHandler() {
        if (batteryHandler == null) {
            synchronized (HandlerProvider.class) {
                if (batteryHandler == null) {
                    batteryHandler = start("tt_battery");
                }
            }
        }
        return batteryHandler;
    }

    public static Handler getDefaultHandler() {
        if (defaultHandler == null) {
            synchronized (HandlerProvider.class) {
                if (defaultHandler == null) {
                    defaultHandler = start("tt_default");
                }
            }
        }
        return defaultHandler;
    }

    public static Handler getHandler() {
        return getDefaultHandler();
    }
}
