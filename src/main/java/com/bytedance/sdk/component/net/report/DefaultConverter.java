/*
 * Presents the dispatcher of the inner okhttp client as the SDK's Dispatcher, with every method
 * delegating to it.
 */
package com.bytedance.sdk.component.net.report;

import com.bytedance.sdk.component.m.s.if_;
import com.bytedance.sdk.component.net.request.Dispatcher;

import java.util.concurrent.ExecutorService;

/**
 * The inner client's dispatcher seen as a {@link Dispatcher}
 */
public class DefaultConverter extends Dispatcher {
    private final okhttp3.Dispatcher dispatcher;

    public DefaultConverter(if_ client) {
        // Holds the live okhttp dispatcher, so limits set here act on the client's real queue.
        this.dispatcher = client.client.dispatcher();
    }

    @Override
    public ExecutorService getExecutorService() {
        return dispatcher.executorService();
    }

    @Override
    public void setMaxRequests(int maxRequests) {
        dispatcher.setMaxRequests(maxRequests);
    }

    @Override
    public int getMaxRequests() {
        return dispatcher.getMaxRequests();
    }

    @Override
    public void cancelAll(int reason) {
        // okhttp's cancelAll cancels every queued and running call of this client.
        dispatcher.cancelAll();
    }
}
