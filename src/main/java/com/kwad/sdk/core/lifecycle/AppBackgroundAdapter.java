package com.kwad.sdk.core.lifecycle;

import android.app.Activity;
import android.os.Bundle;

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

    @Override
    public void onCreated(T target, Bundle savedInstanceState) {
    }

    /** An activity was created; subclasses that take it call this from {@link #onCreated}. */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
}
