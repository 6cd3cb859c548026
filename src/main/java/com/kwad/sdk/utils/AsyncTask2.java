package com.kwad.sdk.utils;

import com.kwad.sdk.service.ServiceProvider;

/**
 * A task whose failure is reported instead of thrown.
 */
public abstract class AsyncTask2 implements Runnable {

    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }
}
