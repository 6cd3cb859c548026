package com.kwad.sdk.core.lifecycle;

import android.app.Activity;

/**
 * Hears the host app's activities come and go and the app move between foreground and background.
 */
public interface AppBackgroundListener<T> {
    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);

    /** The destroyed activity, as the listener's own type. */
    void onDestroyed(T target);

    void onBackToForeground();

    void onBackToBackground();
}
