/*
 * Wraps one configured bridge session. The constructor picks a BaseJsBridge strategy and, when
 * caching is on, attaches the UrlPolicy for the builder's cache key; afterwards events and
 * handlers are routed to that strategy. Construction also sets the static debug flags of
 * BridgeLogger and LogHelper, which affects every other user of them. After cancel the strategy is
 * destroyed, and later calls only log an IllegalStateException and then still proceed.
 */
package com.bytedance.sdk.component.cache2;

import app.codec.Base64DecoderKt;

import com.bytedance.component.sdk.annotation.AnyThread;
import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.web.WebRequest;

import java.util.ArrayList;
import java.util.List;

public class Request2 {

    /**
     * Static and shared by all requests; while it is null, no request gets a policy even with
     * caching enabled.
     */
    public static PolicyManager defaultPolicies;
    private final RequestBuilder builder;
    private final BaseJsBridge strategy;
    private final List<FontParser> tasks = new ArrayList<>();
    private final WebRequest netConfig;
    private volatile boolean cancelled = false;

    public Request2(RequestBuilder builder) {
        this.builder = builder;
        UrlPolicy policy = null;
        if (builder.cacheEnabled && defaultPolicies != null) {
            // getPolicy throws IllegalArgumentException for an unknown key, which aborts
            // construction.
            policy = defaultPolicies.getPolicy(builder.cacheKey);
        }

        if (builder.networkConfig != null) {
            // With a network config, a missing listener is replaced by a new WebViewJsBridge;
            // without one, the listener is used as given.
            strategy = (builder.listener == null) ? new WebViewJsBridge() : builder.listener;
        } else {
            strategy = builder.listener;
        }
        strategy.setup(builder, policy);
        netConfig = builder.networkConfig;
        tasks.add(builder.fetcher);
        BridgeLogger.setDebug(builder.enableLog);
        LogHelper.setDebug(builder.verbose);
    }

    private void checkNotCancelled() {
        if (cancelled) {
            String message = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81);
            BridgeLogger.logError(new IllegalStateException(message));
        }
    }

    public static RequestBuilder builder(WebRequest netConfig) {
        return new RequestBuilder(netConfig);
    }

    @AnyThread
    public <T> void put(String name, T input) {
        checkNotCancelled();
        strategy.sendEvent(name, input);
    }

    public Request2 putCallback(String name, ConfigListener<?, ?> callback) {
        return putCallbackFor(name, null, callback);
    }

    @UiThread
    public Request2 putCallbackFor(String name, String category, ConfigListener<?, ?> callback) {
        checkNotCancelled();
        // Registration goes to the strategy's defaultInvoker under the name alone.
        strategy.defaultInvoker.register(name, callback);
        return this;
    }

    public Request2 putFactory(String name, TaskHandler.Factory factory) {
        return putFactoryFor(name, null, factory);
    }

    @UiThread
    public Request2 putFactoryFor(String name, String category, TaskHandler.Factory factory) {
        checkNotCancelled();
        strategy.defaultInvoker.register(name, factory);
        return this;
    }

    public void cancel() {
        // Repeated calls return early, so destroy runs at most once.
        if (cancelled) {
            return;
        }
        strategy.destroy();
        cancelled = true;
        for (FontParser task : tasks) {
        }
    }
}
