package com.bytedance.sdk.component.net.http;

import com.bytedance.sdk.component.net.request.RequestOptions;
import com.bytedance.sdk.component.net.request.http.call.BuilderRequestOptions;
import com.bytedance.sdk.component.net.report.RequestConverter;
import com.bytedance.sdk.component.m.s.if_;
import com.bytedance.sdk.component.utils.LogUtils;
import com.guard.text.codec.StringDecoder;

import shield.strings.runtime.codec.impl.TextDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * holds a global switch and creates RequestOptions instances
 */
public class HttpCallFactory {
    private static volatile HttpCallFactory instance = null;

    private static AtomicBoolean enabled = new AtomicBoolean(true);

    private HttpCallFactory() {
    }

    /**
     * get SingleInstance of HttpCallFactory
     *
     * @return HttpCallFactory
     */
    public static HttpCallFactory getInstance() {
        if (instance == null) {
            synchronized (HttpCallFactory.class) {
                if (instance == null) {
                    instance = new HttpCallFactory();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        if (enabled == null) {
            return true;
        }
        return enabled.get();
    }

    /**
     * set the single global switch
     *
     * @param isEnabled new value of the switch
     */
    public void setEnabled(boolean isEnabled) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, 250),
                TextDecoder.decode(new byte[]{}, 200).concat(String.valueOf(isEnabled)));
        enabled.set(isEnabled);
    }

    /**
     * RequestOptions built from a builder
     *
     * @param builder RequestOptions.Builder
     * @return RequestOptions
     */
    public static RequestOptions newCall(RequestOptions.Builder builder) {
        return new BuilderRequestOptions(builder);
    }

    /**
     * RequestOptions over the inner client
     *
     * @param config the inner client's builder
     * @return RequestOptions
     */
    public static RequestOptions wrapRequest(if_.vf config) {
        return new RequestConverter(config);
    }
}
