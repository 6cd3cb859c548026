package com.kwad.components.core.request;

import androidx.annotation.WorkerThread;

/**
 * Told when an ad load starts, on the loading thread.
 */
public interface AdRequestListener {
    @WorkerThread
    void onRequestStart();
}
