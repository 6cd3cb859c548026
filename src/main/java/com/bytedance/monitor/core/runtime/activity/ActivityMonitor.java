/*
 * init makes the process's single ActivityTracker on the first call, double-checked under the
 * class lock; later calls do nothing and ignore their context.
 */
package com.bytedance.monitor.core.runtime.activity;

import android.content.Context;

import com.bytedance.vf.s.cy.activity.ActivityTracker;

/**
 * Keeps the one activity tracker of the process
 */
public final class ActivityMonitor {
    /**
     * Volatile, so a tracker made in one thread is seen fully built by others.
     */
    private static volatile ActivityTracker tracker;

    private ActivityMonitor() {
    }

    public static void init(Context context) {
        if (tracker == null) {
            synchronized (ActivityMonitor.class) {
                if (tracker == null) {
                    tracker = new ActivityTracker(context);
                }
            }
        }
    }
}
