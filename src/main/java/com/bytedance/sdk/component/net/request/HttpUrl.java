/*
 * Holds an http or https address as its text form. The text comes either from parse, which checks
 * it, or from the Builder, which joins its parts without checking or encoding them. url() and
 * build() turn that text into a java.net.URL or an okhttp3.HttpUrl on demand.
 */
package com.bytedance.sdk.component.net.request;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * An http or https address: scheme, host, port, path and query (kept in encoded form)
 */
public final class HttpUrl {
    private final String text;

    private HttpUrl(String text) {
        this.text = text;
    }

    /**
     * @return the address, or null when the text is no http(s) address
     */
    public static HttpUrl parse(String url) {
        if (url == null) {
            return null;
        }
        try {
            URI uri = new URI(url.trim());
            String scheme = uri.getScheme();
            if (scheme == null || uri.getHost() == null
                    || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                return null;
            }
            return new HttpUrl(uri.toString());
        } catch (Exception e) {
            return null;
        }
    }

    public URL url() {
        try {
            return new URL(text);
        } catch (MalformedURLException e) {
            // A MalformedURLException becomes an unchecked IllegalStateException, so callers need
            // not catch it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The same address for the inner client
     */
    public okhttp3.HttpUrl build() {
        // okhttp3.HttpUrl.get throws IllegalArgumentException when the text is no valid http(s)
        // address.
        return okhttp3.HttpUrl.get(text);
    }

    @Override
    public String toString() {
        return text;
    }

    public static final class Builder {
        private String scheme;
        private String host;
        /**
         * -1 means no port is written, so the scheme's default applies.
         */
        private int port = -1;
        private String path = "";
        private final List<String> query = new ArrayList<>();

        public Builder scheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder path(String path) {
            this.path = path == null ? "" : path;
            return this;
        }

        /**
         * Adds a query pair; name and value are taken as already encoded
         */
        public Builder addQueryParameter(String name, String value) {
            // A null value adds the bare name, with no "=".
            query.add(value == null ? name : name + "=" + value);
            return this;
        }

        public HttpUrl build() {
            // Scheme and host have no defaults; without them, build() fails.
            if (scheme == null || host == null) {
                throw new IllegalStateException("scheme and host are required");
            }
            StringBuilder sb = new StringBuilder(scheme).append("://").append(host);
            if (port != -1) {
                sb.append(':').append(port);
            }
            // One leading slash is dropped from the path, so the address has exactly one slash
            // after the host.
            sb.append('/').append(path.startsWith("/") ? path.substring(1) : path);
            for (int i = 0; i < query.size(); i++) {
                sb.append(i == 0 ? '?' : '&').append(query.get(i));
            }
            return new HttpUrl(sb.toString());
        }
    }
}
