package com.bytedance.sdk.component.event.api;

/**
 * Takes a session's events to its worker thread and starts uploads.
 */
public interface SessionDispatcher {
    void start();

    void stop();

    /** Asks the worker to upload what is stored. */
    void postStart();

    void submit(CacheItem item);
}
