package com.kwad.sdk.core.lifecycle;

import android.app.Activity;
import android.os.Bundle;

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

    /** The created activity, as the listener's own type. */
    void onCreated(T target, Bundle savedInstanceState);
}
