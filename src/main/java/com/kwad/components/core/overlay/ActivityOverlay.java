/*
 * Adds an AdOverlayView over the content area of the current foreground Activity, and removes it
 * on dismissOverlay or when that Activity is destroyed. attachToActivity finds the Activity and
 * takes its content container. That container comes from the static window set by setWindow, if
 * any, or else from the Activity's own window. attachToActivity then adds the view, registers a
 * lifecycle listener and calls onOverlayShown. detach does its work once per instance: it calls
 * onOverlayDismissed, removes the view and unregisters the listener.
 */
package com.kwad.components.core.overlay;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.strings.runtime.codec.StringDecoder;
import com.kwad.sdk.context.ContextUtils2;
import com.kwad.sdk.core.lifecycle.AppBackgroundAdapter;
import com.kwad.sdk.core.lifecycle.AppBackgroundListener;
import com.kwad.sdk.core.lifecycle.AppForegroundHelper;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.lang.ref.WeakReference;

public final class ActivityOverlay implements OverlayLifecycle {

    /**
     * Shared by all instances. While set, getActivityContainer uses this window instead of the
     * Activity's own.
     */
    private static WeakReference<Window> windowRef;

    /**
     * Set by the first detach call. Later calls return at once, so the callback and the view
     * removal happen only once.
     */
    private boolean attached;

    private OverlayCallback callback;

    private WeakReference<Activity> activityRef;

    private AdOverlayView overlayView;

    private ViewGroup contentView;

    private void detach() {
        if (this.attached) {
            return;
        }
        this.attached = true;
        // The callback runs before the view is removed and the listener is unregistered.
        this.callback.onOverlayDismissed();
        this.autoRemoveFromWindow();
        AppForegroundHelper.getInstance();
        AppForegroundHelper.unregisterListener(this.activityListener);
    }

    private void autoRemoveFromWindow() {
        if (contentView != null && overlayView != null) {
            contentView.removeView(overlayView);
        }
    }

    /**
     * onDestroyed casts its argument and forwards it, so it expects an Activity.
     */
    private final AppBackgroundListener<Activity> activityListener = new AppBackgroundAdapter() {
        @Override
        public final void onDestroyed(Object o) {
            onActivityDestroyed((Activity) o);
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            super.onActivityDestroyed(activity);
            AppForegroundHelper.getInstance();
            AppForegroundHelper.unregisterListener(this);
            // Detaches only for the Activity that was attached. A collected weak reference gives
            // null, so nothing is detached.
            if (activity.equals(activityRef.get())) {
                detach();
            }
        }
    };

    public final boolean attachToActivity(AdTemplate adTemplate, OverlayCallback callback) {
        try {
            this.callback = callback;
            AppForegroundHelper.getInstance();
            final Activity activity = AppForegroundHelper.getCurrentActivity();
            // With no foreground Activity or a finishing one, this returns false without calling
            // any callback method.
            if (activity == null || activity.isFinishing()) {
                Logger2.d(StringDecoder.decode(new byte[] {}, 236), StringDecoder.decode(new byte[] {}, 3) + activity);
                return false;
            }

            final ViewGroup container = getActivityContainer(activity);
            if (container == null) {
                return false;
            }

            // Weak, so the overlay does not keep the Activity alive. The lifecycle listener
            // compares against it.
            activityRef = new WeakReference<>(activity);

            overlayView = new AdOverlayView(ContextUtils2.wrapContextIfNeed(activity), adTemplate, this);

            AppForegroundHelper.getInstance();
            AppForegroundHelper.registerListener(activityListener);
            contentView = container;
            // -1 is MATCH_PARENT for both sizes, so the overlay fills the content area.
            container.addView(overlayView, new ViewGroup.LayoutParams(-1, -1));

            callback.onOverlayShown();
            return true;
        } catch (Throwable t) {
            Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 232), StringDecoder.decode(new byte[] {}, 16) + t);
            Logger2.printStackTrace(t);
            return false;
        }
    }

    private static ViewGroup getActivityContainer(Activity targetActivity) {
        final Window window = windowRef != null ? windowRef.get() : targetActivity.getWindow();
        // android.R.id.content is the content frame. If the found view is not a ViewGroup, null is
        // returned and attachToActivity gives up.
        final View container = window.getDecorView().findViewById(android.R.id.content);
        if (container instanceof ViewGroup) {
            return (ViewGroup) container;
        }
        return null;
    }

    public static void setWindow(Window window) {
        ActivityOverlay.windowRef = new WeakReference<Window>(window);
    }

    public static void clearWindow() {
        if (windowRef != null) {
            // Clears the weak reference before dropping it, so later attaches fall back to the
            // Activity's own window.
            windowRef.clear();
        }
        ActivityOverlay.windowRef = null;
    }

    @Override
    public final void dismissOverlay() {
        detach();
    }
}
