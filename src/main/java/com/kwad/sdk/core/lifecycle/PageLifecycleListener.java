package com.kwad.sdk.core.lifecycle;

/**
 * Told when the page an ad shows on pauses and resumes.
 */
public interface PageLifecycleListener {
    void onPause();

    void onResume();
}
