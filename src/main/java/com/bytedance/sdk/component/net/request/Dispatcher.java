package com.bytedance.sdk.component.net.request;

import java.util.concurrent.ExecutorService;

/**
 * Runs the queued calls of a client
 */
public abstract class Dispatcher {
    public abstract ExecutorService getExecutorService();

    public abstract void setMaxRequests(int maxRequests);

    public abstract int getMaxRequests();

    public abstract void cancelAll(int reason);
}
