/*
 * Collects the public settings that Request2 reads directly, through fluent setters that return
 * this. Both constructors fill url and cacheKey with fixed decoded defaults. build runs validate
 * and then constructs the Request2.
 */
package com.bytedance.sdk.component.cache2;

import android.content.Context;
import android.text.TextUtils;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.web.WebRequest;
import com.runtime.strings.codec.StringDecoder;

import java.util.LinkedHashSet;
import java.util.Set;

public class RequestBuilder {

    public BridgeConfig errorHandler;
    public String url;
    public WebRequest networkConfig;
    public BaseJsBridge listener;
    public boolean cacheEnabled;
    public String cacheKey;
    public boolean preferCache;
    /**
     * Insertion-ordered and free of duplicates; both sets are final and are filled in place.
     */
    public final Set<String> allowedHosts = new LinkedHashSet<>();
    public final Set<String> blockedHosts = new LinkedHashSet<>();
    public FontParser fetcher;
    public boolean hasFallback;
    public JsonConverter converter;
    public Context context;
    public boolean enableLog;
    public PolicyConfig.Strategy cacheStrategy;
    public boolean verbose;

    public RequestBuilder(WebRequest networkConfig) {
        url = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145);
        cacheKey = StringDecoder.decode(new byte[]{}, 31);
        this.networkConfig = networkConfig;
    }

    private void validate() {
        // Because && binds tighter than ||, this throws in three cases: no network config, no
        // fallback and no listener; an empty url while a network config is set; or no converter.
        // For example, a builder with a network config and a url but no setConverter call fails on
        // the last case.
        if (networkConfig == null && !hasFallback && listener == null
                || TextUtils.isEmpty(url) && networkConfig != null
                || converter == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 137));
        }
    }


    public Context getContext() {
        return context;
    }

    public RequestBuilder setVerbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    public RequestBuilder setListener(BaseJsBridge listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder() {
        String data = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126);
        this.cacheKey = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227);
        url = data;
    }

    public Request2 build() {
        validate();
        return new Request2(this);
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }


    public RequestBuilder setConverter(JsonSerializer delegate) {
        // Each call wraps the serializer in a new JsonConverter, replacing any earlier one.
        this.converter = JsonConverter.of(delegate);
        return this;
    }


    public RequestBuilder setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public RequestBuilder setPreferCache() {
        this.preferCache = true;
        return this;
    }
}
