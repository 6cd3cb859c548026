package com.kwad.sdk.report;

/**
 * A unit of work on the report module's thread; a failure is swallowed there.
 */
public abstract class Task implements Runnable {
    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable tr) {
            ThrottleUtils.onError();
        }
    }
}
