package com.bytedance.sdk.component.net.request;

/**
 * A client: makes calls from requests and owns the dispatcher that runs them
 */
public abstract class BaseOptions {
    public abstract Call2 newCall(Request2 request);

    public abstract Dispatcher body();
}
