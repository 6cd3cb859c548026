/*
 * Holds connect, read and write timeouts with their units, interceptors, a protocol list, tags and
 * extras for network calls. Builder records every setting in its own fields. When HttpCallFactory
 * reports itself enabled, it also forwards each setting into an if_.vf inner builder created at
 * construction. build() then takes one of two paths through HttpCallFactory: the inner builder
 * when enabled, or this Builder otherwise. The RequestOptions constructors copy settings from
 * either kind of builder, and toBuilder() reverses the copy.
 */
package com.bytedance.sdk.component.net.request;

import app.codec.Base64DecoderKt;

import android.os.Bundle;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.m.s.dj;
import com.bytedance.sdk.component.m.s.if_;
import com.bytedance.sdk.component.m.s.tt;
import com.bytedance.sdk.component.net.http.HttpCallFactory;
import com.bytedance.sdk.component.net.request.http.adapter.ChainAdapter;
import com.bytedance.sdk.component.net.request.http.adapter.NetClient;
import com.bytedance.sdk.component.net.request.http.adapter.NetClientAdapter;
import com.bytedance.sdk.component.net.request.http.adapter.ResponseAdapter;
import com.bytedance.sdk.component.net.request.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Options
 **/
public class RequestOptions extends BaseOptions implements Cloneable {

    /**
     * Order is HTTP_2 first, then HTTP_1_1.
     */
    public static final List<ElementParser> DEFAULT_PROTOCOLS =
            Util.immutableList(new ElementParser[]{ElementParser.HTTP_2, ElementParser.HTTP_1_1});
    public Set<String> tags;
    public Bundle extras;
    public long connectTimeout;
    public TimeUnit connectUnit;
    public long readTimeout;
    public TimeUnit readUnit;
    public long writeTimeout;
    public TimeUnit writeUnit;
    public List<Interceptor> interceptors;
    public List<ElementParser> protocols;
    /**
     * Set only by the if_.vf constructor, so it is null for options built from a Builder.
     */
    public if_.vf innerBuilder;

    /**
     * 默认RequestOption为空的Builder
     */
    public RequestOptions() {
        // Takes the defaults of a fresh Builder: 10 000 ms timeouts with no interceptors,
        // protocols or tags.
        this(new Builder());
    }

    /**
     * 将已有RequestOption转换为Builder构造其他RequestOption
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * 由Builder构建
     */
    public RequestOptions(Builder builder) {
        // Copies timeouts, units, tags and the interceptor and protocol list references; extras
        // and innerBuilder stay null here.
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.connectUnit = builder.connectUnit;
        this.readUnit = builder.readUnit;
        this.writeUnit = builder.writeUnit;
        this.interceptors = builder.interceptors;
        this.protocols = builder.protocols;
        this.tags = builder.tags;
    }

    /**
     * Returns null in this class.
     */
    public Dispatcher body() {
        return null;
    }

    /**
     * Maps the inner builder's fields onto the timeout, unit and tag fields as shown and keeps the
     * builder itself for later toBuilder() calls. Interceptors, protocols and extras are not read.
     */
    public RequestOptions(if_.vf builder) {
        this.connectTimeout = builder.ia;
        this.readTimeout = builder.yq;
        this.writeTimeout = builder.f;
        this.connectUnit = builder.mp;
        this.readUnit = builder.fb;
        this.writeUnit = builder.bj;
        this.tags = builder.dj;
        this.innerBuilder = builder;
    }

    /**
     * Returns null in this class.
     */
    public Call2 newCall(Request2 request2) {
        return null;
    }

    public static final class Builder {
        /**
         * 10 * 1000 with MILLISECONDS gives a ten-second default, and read and write use the same
         * value.
         */
        public long connectTimeout = 10 * 1000;
        public TimeUnit connectUnit = TimeUnit.MILLISECONDS;
        public long readTimeout = 10 * 1000;
        public TimeUnit readUnit = TimeUnit.MILLISECONDS;
        public long writeTimeout = 10 * 1000;
        public TimeUnit writeUnit = TimeUnit.MILLISECONDS;
        /**
         * Final and initially empty; only addInterceptor adds to it, and a Builder copied from
         * options starts with none.
         */
        public final List<Interceptor> interceptors = new ArrayList<>();
        public List<ElementParser> protocols;
        public Set<String> tags;
        public Bundle extras;
        public NetClient client;
        /**
         * Null whenever the factory was disabled when this Builder was made; every forwarding
         * setter then skips the mirror step.
         */
        private if_.vf innerBuilder;

        /**
         * 默认构造Builder
         */
        public Builder() {
            // Checked once here and again in each timeout, client and interceptor setter, so both
            // checks must pass for those settings to reach the inner builder.
            if (HttpCallFactory.getInstance().isEnabled()) {
                this.innerBuilder = new if_.vf();
            }
        }

        /**
         * 使用默认协议构造Builder，参数未使用
         */
        public Builder(String name) {
            // The name argument is not read.
            this.protocols = DEFAULT_PROTOCOLS;
            if (HttpCallFactory.getInstance().isEnabled()) {
                this.innerBuilder = new if_.vf();
            }
        }

        /**
         * 设置连接超时时间
         */
        public Builder connectTimeout(long timeout, TimeUnit unit) {
            // The local fields always update, even when the inner builder is absent.
            connectTimeout = timeout;
            connectUnit = unit;
            if (HttpCallFactory.getInstance().isEnabled()) {
                if (innerBuilder != null) {
                    innerBuilder.vf(timeout, unit);
                }
            }
            return this;
        }

        /**
         * 设置读超时时间
         */
        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeout = timeout;
            readUnit = unit;
            if (HttpCallFactory.getInstance().isEnabled()) {
                if (innerBuilder != null) {
                    innerBuilder.s(timeout, unit);
                }
            }
            return this;
        }

        /**
         * 设置写超时时间
         */
        public Builder writeTimeout(long timeout, TimeUnit unit) {
            writeTimeout = timeout;
            writeUnit = unit;
            if (HttpCallFactory.getInstance().isEnabled()) {
                if (innerBuilder != null) {
                    innerBuilder.m(writeTimeout, unit);
                }
            }
            return this;
        }

        public Builder client(NetClient client) {
            this.client = client;
            if (HttpCallFactory.getInstance().isEnabled()) {
                if (innerBuilder != null) {
                    // The client is wrapped in NetClientAdapter before being handed on.
                    innerBuilder.vf(new NetClientAdapter(client));
                }
            }
            return this;
        }

        public Builder addInterceptor(final Interceptor interceptor) {
            interceptors.add(interceptor);
            if (HttpCallFactory.getInstance().isEnabled()) {
                if (innerBuilder != null) {
                    innerBuilder.vf(new tt() {
                        @Override
                        public dj vf(tt.vf chain) throws IOException {
                            // The interceptor's result is cast to ResponseAdapter and unwrapped to
                            // its response, so an interceptor used here must return a
                            // ResponseAdapter or the cast throws ClassCastException.
                            return ((ResponseAdapter) interceptor.intercept(new ChainAdapter(chain))).response;
                        }
                    });
                }
            }
            return this;
        }

        public Builder extras(Bundle val) {
            this.extras = val;
            // Unlike the timeout setters, extras and tags skip the enabled check and are forwarded
            // whenever an inner builder exists.
            if (innerBuilder != null) {
                innerBuilder.pa = val;
            }
            return this;
        }

        /**
         * 设置tag
         */
        public Builder tags(Set<String> tag) {
            tags = tag;
            if (innerBuilder != null) {
                innerBuilder.vf(tag);
            }
            return this;
        }

        /**
         * 设置新Builder
         */
        public Builder(RequestOptions options) {
            // Interceptors and extras are not copied into this Builder's own fields, and client
            // stays null.
            this.connectTimeout = options.connectTimeout;
            this.connectUnit = options.connectUnit;
            this.readTimeout = options.readTimeout;
            this.readUnit = options.readUnit;
            this.writeTimeout = options.writeTimeout;
            this.writeUnit = options.writeUnit;
            this.protocols = options.protocols;
            this.tags = options.tags;
            if (HttpCallFactory.getInstance().isEnabled()) {
                // The inner builder is shared, not copied, so settings changed through this
                // Builder also change the one held by options.
                this.innerBuilder = options.innerBuilder;
            }
            if (this.innerBuilder != null) {
                // The int cast keeps only the low 32 bits of each long timeout.
                this.innerBuilder.ia = (int) options.connectTimeout;
                this.innerBuilder.mp = options.connectUnit;
                this.innerBuilder.yq = (int) options.readTimeout;
                this.innerBuilder.fb = options.readUnit;
                this.innerBuilder.f = (int) options.writeTimeout;
                this.innerBuilder.bj = options.writeUnit;
                this.innerBuilder.dj = options.tags;
                // Extras are written only to the inner builder, not to this Builder's extras
                // field.
                this.innerBuilder.pa = options.extras;
            }
        }

        /**
         * 构造新的Options
         */
        public RequestOptions build() {
            // The enabled check is read again at build time, so the path follows the factory state
            // now rather than at construction.
            if (HttpCallFactory.getInstance().isEnabled()) {
                return HttpCallFactory.wrapRequest(innerBuilder);
            }
            return HttpCallFactory.newCall(this);
        }

        public Builder protocols(List<ElementParser> protocols) {
            // Copying the argument leaves the caller's list untouched; a null argument throws
            // NullPointerException from the ArrayList constructor.
            List<ElementParser> protocolsList = new ArrayList<>(protocols);
            // Checks run in order: HTTP_1_1 must be present, HTTP_1_0 must be absent, then null
            // entries are rejected.
            if (!protocolsList.contains(ElementParser.HTTP_1_1)) {
                throw new IllegalArgumentException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178) + protocolsList);
            } else if (protocolsList.contains(ElementParser.HTTP_1_0)) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 28) + protocolsList);
            } else if (protocolsList.contains(null)) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 28));
            } else {
                // Removes only the first SPDY_3 entry; example: [HTTP_2, SPDY_3, HTTP_1_1] becomes
                // [HTTP_2, HTTP_1_1].
                protocolsList.remove(ElementParser.SPDY_3);
                // Wrapped read-only, so any later attempt to modify it through this reference
                // throws UnsupportedOperationException.
                this.protocols = Collections.unmodifiableList(protocolsList);
                return this;
            }
        }
    }
}
