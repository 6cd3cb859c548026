package com.bytedance.sdk.component.cache2;

/**
 * A bridge handler that answers the page's call at once
 */
public abstract class ConfigListener<P, R> extends BaseHandler<P, R> {

    public abstract R handle(P params, InvokeContext invokeContext) throws Exception;
}
