/*
 * Describes an outgoing request through abstract accessors for url, method, header map, parsed
 * address and tag, plus optional body configuration and options. Builder gathers these values
 * through chained setters. build() returns an anonymous subclass that reads the builder's fields
 * each time one of its accessors runs. newBuilder() goes the other way, seeding a fresh Builder
 * from an existing request so it can be altered and rebuilt; options are attached separately
 * through setOptions().
 */
package com.bytedance.sdk.component.net.request;

import app.codec.Base64DecoderKt;

import com.guard.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request
 */
public abstract class Request2 {
    /**
     * Set only through setOptions; requests from build() start with it null.
     */
    public RequestOptions options;

    public Request2() {
    }

    public abstract RequestUrl url();

    public abstract String method();

    public abstract Map<String, List<String>> parameters();

    public abstract HttpUrl body();

    public abstract Object tag();

    /**
     * Subclasses without a body configuration inherit this null result.
     */
    public RequestBody2 config() {
        return null;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public void setOptions(RequestOptions options) {
        this.options = options;
    }

    /**
     * Request2构造
     */
    public static class Builder {
        public Object tag;
        public RequestUrl url;
        public HttpUrl body;
        /**
         * Keyed by header name, with every value kept in the order it was added.
         */
        public Map<String, List<String>> headers;
        /**
         * Created only by the no-argument constructor; the copy constructor leaves it null.
         */
        public Headers2.Builder headersBuilder;
        public RequestBody2 config;
        public String method;

        public Builder() {
            headers = new HashMap<>();
            headersBuilder = new Headers2.Builder();
        }

        /**
         * The header map is taken by reference, so adding headers on this builder also changes the
         * source request's map.
         */
        public Builder(Request2 request) {
            this.body = request.body();
            this.method = request.method();
            this.headers = request.parameters();
            this.tag = request.tag();
            this.config = request.config();
            this.url = request.url();
        }

        public Builder addHeader(String key, String value) {
            // With the default HashMap keys are case-sensitive; after headers(Headers2) the map
            // compares names case-insensitively.
            if (!headers.containsKey(key)) {
                headers.put(key, new ArrayList<String>());
            }
            headers.get(key).add(value);
            return this;
        }

        public Builder body(HttpUrl body) {
            this.body = body;
            return this;
        }

        public Builder headers(Headers2 headers) {
            if (headers != null) {
                // Replaces the whole map, dropping headers added earlier; a null argument keeps
                // the current map.
                this.headers = headers.toMultimap();
            }
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder url(RequestUrl url) {
            this.url = url;
            return this;
        }

        public Builder url(String url) {
            if (url == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, 146));
            }
            // 替换匹配到的前缀
            if (url.regionMatches(true, 0, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80), 0, 3)) {
                url = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231))
                        .append(url.substring(3))
                        .toString();
            } else if (url.regionMatches(true, 0, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113), 0, 4)) {
                url = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176))
                        .append(url.substring(4))
                        .toString();
            }
            // The parsed address is stored through body(), not in the url field.
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                // A string that HttpUrl cannot parse raises IllegalArgumentException with the
                // string appended to the message.
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 118) + url);
            }
            return body(parsed);
        }

        public Builder header(String name, String value) {
            return addHeader(name, value);
        }

        public Builder get() {
            // Passing null clears any body configuration set earlier.
            return method(StringDecoder.decode(new byte[]{}, 254), null);
        }

        public Builder method(String method, RequestBody2 body) {
            this.method = method;
            this.config = body;
            return this;
        }

        public Builder post(RequestBody2 body) {
            return method(StringDecoder.decode(new byte[]{}, 25), body);
        }


        //Request2构造point
        public Request2 build() {
            // Each accessor reads Builder.this, so setter calls made on the builder after build()
            // show through in the built request.
            return new Request2() {
                @Override
                public RequestUrl url() {
                    return url;
                }

                @Override
                public String method() {
                    return method;
                }

                @Override
                public Map parameters() {
                    return headers;
                }

                @Override
                public HttpUrl body() {
                    return body;
                }

                @Override
                public Object tag() {
                    return tag;
                }

                @Override
                public RequestBody2 config() {
                    return config;
                }

                @Override
                public String toString() {
                    // Yields an empty string rather than describing the request.
                    return "";
                }
            };
        }
    }
}
