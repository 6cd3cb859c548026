package com.kwad.sdk.core.lifecycle;

import android.app.Activity;

/**
 * A listener that ignores everything; subclasses take what they need.
 */
public class AppBackgroundAdapter<T> implements AppBackgroundListener<T> {
    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onDestroyed(T target) {
    }

    @Override
    public void onBackToForeground() {
    }

    @Override
    public void onBackToBackground() {
    }
}
