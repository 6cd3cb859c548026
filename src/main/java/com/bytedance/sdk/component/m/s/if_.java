/*
 * Builds an okhttp3 client from the settings gathered in the nested builder, then makes calls on
 * it. The builder holds three timeouts, each with its own unit, plus an optional host lookup,
 * interceptors, tags and extras. Once build() has run, the okhttp client is fixed and later
 * changes to the builder do not reach it. newCall wraps each okhttp call together with its
 * HttpRequest in a ConfigListener.
 */
package com.bytedance.sdk.component.m.s;

import android.os.Bundle;

import com.bytedance.sdk.component.http.client.ConfigListener;
import com.bytedance.sdk.component.http.client.HttpRequest;
import com.bytedance.sdk.component.net.request.http.adapter.NetClientAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The SDK's inner HTTP client (an okhttp-style client), running on okhttp3
 */
public class if_ {
    public final OkHttpClient client;
    public final Set<String> tags;
    public final Bundle extras;

    if_(vf builder) {
        // Each timeout goes over with its own unit; with the defaults, all three are 10000
        // milliseconds.
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(builder.ia, builder.mp)
                .readTimeout(builder.yq, builder.fb)
                .writeTimeout(builder.f, builder.bj);
        // When no lookup was set, okhttp keeps its default system DNS.
        if (builder.dns != null) {
            b.dns(builder.dns);
        }
        for (final tt interceptor : builder.interceptors) {
            // Each SDK interceptor becomes an okhttp interceptor. It sees the okhttp chain through
            // a RealChain and hands back the okhttp Response from inside its dj. They are added in
            // list order, so they run in the order they were registered.
            b.addInterceptor(chain -> interceptor.vf(new tt.RealChain(chain)).response);
        }
        this.client = b.build();
        // Tags and extras are kept as references to the builder's objects, not copied.
        this.tags = builder.dj;
        this.extras = builder.pa;
    }

    public ConfigListener newCall(HttpRequest request) {
        return new ConfigListener(client.newCall(request.request), request);
    }

    /**
     * Builder of the inner client: timeouts (value and unit), host lookup, interceptors, tags and extras
     */
    public static class vf {
        /**
         * The field pairs are the connect (ia, mp), read (yq, fb) and write (f, bj) timeouts, each
         * as a value and a unit.
         */
        public int ia = 10 * 1000;
        public TimeUnit mp = TimeUnit.MILLISECONDS;
        public int yq = 10 * 1000;
        public TimeUnit fb = TimeUnit.MILLISECONDS;
        public int f = 10 * 1000;
        public TimeUnit bj = TimeUnit.MILLISECONDS;
        public Set<String> dj;
        /**
         * No builder method sets this; it is filled by assigning the field directly.
         */
        public Bundle pa;
        final List<tt> interceptors = new ArrayList<>();
        NetClientAdapter dns;

        /** connect timeout */
        public vf vf(long timeout, TimeUnit unit) {
            // The long timeout is stored as an int.
            ia = (int) timeout;
            mp = unit;
            return this;
        }

        /** read timeout */
        public vf s(long timeout, TimeUnit unit) {
            yq = (int) timeout;
            fb = unit;
            return this;
        }

        /** write timeout */
        public vf m(long timeout, TimeUnit unit) {
            f = (int) timeout;
            bj = unit;
            return this;
        }

        public vf vf(NetClientAdapter dns) {
            this.dns = dns;
            return this;
        }

        public vf vf(tt interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public vf vf(Set<String> tags) {
            dj = tags;
            return this;
        }

        /**
         * Every call to build() makes a new okhttp client from the builder's current state.
         */
        public if_ build() {
            return new if_(this);
        }
    }
}
