/*
 * Forwards an activity lifecycle signal from the SDK's ActivityLifecycleTracker to a
 * StateListener. register() installs an anonymous callback as the tracker's delegate. The created,
 * started, resumed, stopped and destroyed callbacks each clear that delegate and then notify the
 * listener. The paused callback only remembers the activity, so a later stop can tell whether it
 * is the same one.
 */
package com.bytedance.sdk.openadsdk.core.report;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.text.strings.codec.StringDecoder;
import com.bytedance.pangle.annotations.ForbidWrapParam;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;

import java.lang.ref.WeakReference;

public class LifecycleHook {

    public interface StateListener {
        void onForeground();

        void onVisibilityChanged(boolean z);

        void onActivityEvent(String str);
    }

    /**
     * Passes null to setDelegate without checking which callback is currently installed, and
     * returns quietly when no tracker exists.
     */
    private void doUnregister() {
        ActivityLifecycleTracker activityLifecycleTracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (activityLifecycleTracker == null) {
            return;
        }
        activityLifecycleTracker.setDelegate((Application.ActivityLifecycleCallbacks) null);
    }

    /**
     * Does nothing for a null listener or when AdSdkManager has no tracker; otherwise the callback
     * below becomes the tracker's delegate.
     */
    public void register(final StateListener stateListener) {
        if (stateListener == null) {
            return;
        }
        ActivityLifecycleTracker activityLifecycleTracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (activityLifecycleTracker == null) {
            return;
        }
        activityLifecycleTracker.setDelegate(new Application.ActivityLifecycleCallbacks() {
            // Held weakly so that this callback does not keep a paused activity alive.
            private WeakReference<Object> activityRef;

            @Override
            public void onActivityCreated(@ForbidWrapParam Activity activity, Bundle bundle) {
                // Each reporting callback clears the delegate before notifying, so the listener
                // runs after the hook has detached.
                LifecycleHook.unregister(LifecycleHook.this);
                stateListener.onActivityEvent(StringDecoder.decode(new byte[]{}, 60));
            }

            @Override
            public void onActivityStarted(@ForbidWrapParam Activity activity) {
                LifecycleHook.unregister(LifecycleHook.this);
                stateListener.onActivityEvent(StringDecoder.decode(new byte[]{}, 245));
            }

            @Override
            public void onActivityResumed(@ForbidWrapParam Activity activity) {
                LifecycleHook.unregister(LifecycleHook.this);
                stateListener.onForeground();
            }

            @Override
            public void onActivityPaused(@ForbidWrapParam Activity activity) {
                // Only records the activity, with no notification and no unregister, so a
                // following stop can compare against it.
                this.activityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStopped(@ForbidWrapParam Activity activity) {
                LifecycleHook.unregister(LifecycleHook.this);
                // The flag is true only when the stopped activity is the instance last seen
                // paused. It is false if none was recorded or if that reference has been cleared.
                stateListener.onVisibilityChanged(isTrackedActivity(activity));
            }

            private boolean isTrackedActivity(@ForbidWrapParam Activity activity) {
                if (activity == null) {
                    return false;
                }
                WeakReference<Object> weakReference = this.activityRef;
                if (weakReference == null) {
                    return false;
                }
                return activity == weakReference.get();
            }

            // Ignored; this callback neither detaches the hook nor notifies the listener.
            @Override
            public void onActivitySaveInstanceState(@ForbidWrapParam Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@ForbidWrapParam Activity activity) {
                LifecycleHook.unregister(LifecycleHook.this);
                stateListener.onActivityEvent(StringDecoder.decode(new byte[]{}, 56));
            }
        });
    }

    /**
     * Static entry point that the anonymous callback calls with the enclosing LifecycleHook.
     */
    public static void unregister(LifecycleHook lifecycleHook) {
        lifecycleHook.doUnregister();
    }
}
