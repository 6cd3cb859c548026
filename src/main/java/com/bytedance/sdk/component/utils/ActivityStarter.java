/*
 * start wraps startActivity and turns its outcome into a callback instead of an exception;
 * startActivity throws on null input or when the system can't start the intent.
 */
package com.bytedance.sdk.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

// Starts an activity and tells whether it started; outside an activity (or when asked) it starts in a new task
public class ActivityStarter {
    public interface Callback {
        void onSuccess();

        void onFailure(Throwable t);
    }

    public static void start(Context context, Intent intent, Callback callback) {
        start(context, intent, callback, false);
    }

    public static void start(Context context, Intent intent, Callback callback, boolean newTask) {
        try {
            startActivity(context, intent, newTask);
            // onSuccess only means startActivity returned without throwing.
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Throwable t) {
            if (callback != null) {
                callback.onFailure(t);
            }
        }
    }

    public static void startActivity(Context context, Intent intent, boolean newTask) {
        if (context == null || intent == null) {
            throw new IllegalArgumentException("no context or intent");
        }
        // A context that isn't an activity, such as the application context, can only start an
        // activity with FLAG_ACTIVITY_NEW_TASK. The flag is added to the caller's own Intent
        // object and stays on it.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
