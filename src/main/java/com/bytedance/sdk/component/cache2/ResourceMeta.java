/*
 * Holds the descriptive fields of a resource, built either through create, which fills only path
 * and type, or through MetaBuilder, which fixes type at 1. isInvalid rejects anything without type
 * 1, an author and a source. Every instance from create therefore fails it, since create leaves
 * author null. toString joins author, source, path, title and url with decoded labels.
 */
package com.bytedance.sdk.component.cache2;

import app.codec.builder.BuilderStringDecryptor.TextBuilder;
import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.runtime.strings.codec.StringDecoder;

public class ResourceMeta {

    public final String url;

    public final String title;
    public final String author;
    public final String source;
    public final String path;
    public final String category;
    public final int type;
    public final String extra;

    public static MetaBuilder newBuilder() {
        return new MetaBuilder();
    }

    @Override
    public String toString() {
        // Labels and values are appended in the order author, source, path, title, url, and the
        // whole builder then goes through TextBuilder.decryptBuilder to give the returned text.
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 173))
                .append(author);
        StringBuilder finalBuilder = builder.append(StringDecoder.decode(new byte[]{}, 121))
                .append(source)
                .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230));
        StringBuilder callerBuilder = finalBuilder.append(path);
        StringBuilder titleBuilder = callerBuilder.append(StringDecoder.decode(new byte[]{}, 188));
        StringBuilder urlBuilder = titleBuilder.append(title)
                .append(StringDecoder.decode(new byte[]{}, 240));
        urlBuilder.append(url);
        String result = TextBuilder.decryptBuilder(new byte[]{}, 183, urlBuilder);
        return result;
    }

    private ResourceMeta(String path, int type) {
        this.url = null;
        this.title = null;
        this.author = null;
        this.source = null;
        this.path = path;
        this.category = null;
        this.type = type;
        this.extra = null;
    }

    public static ResourceMeta create(String path, int type) {
        return new ResourceMeta(path, type);
    }

    public static boolean isInvalid(ResourceMeta meta) {
        // TextUtils.isEmpty is true for null as well as for "", so a missing author or source
        // counts as empty.
        return meta == null
                || meta.type != 1
                || TextUtils.isEmpty(meta.author)
                || TextUtils.isEmpty(meta.source);
    }

    private ResourceMeta(MetaBuilder builder) {
        // Fields are taken from the builder one name apart: id into url, url into title, title
        // into author, author into source, source into path, path into category and category into
        // extra. For example, builder.title("t") ends up in author, so passing isInvalid needs the
        // builder's title and author to be set.
        url = MetaBuilder.getId(builder);
        title = MetaBuilder.getUrl(builder);
        author = MetaBuilder.getTitle(builder);
        source = MetaBuilder.getAuthor(builder);
        path = MetaBuilder.getSource(builder);
        category = MetaBuilder.getPath(builder);
        type = 1;
        extra = MetaBuilder.getCategory(builder);
    }

    /**
     * A mutable collector; its getters are static and take the builder, so the outer constructor
     * can read its private fields.
     */
    public static final class MetaBuilder {
        private String id;
        private String url;
        private String title;
        private String author;
        private String source;
        private String path;
        private String category;

        public static String getSource(MetaBuilder builder) {
            return builder.source;
        }

        public static String getTitle(MetaBuilder builder) {
            return builder.title;
        }

        public static String getAuthor(MetaBuilder builder) {
            return builder.author;
        }

        public static String getUrl(MetaBuilder builder) {
            return builder.url;
        }

        public static String getCategory(MetaBuilder builder) {
            return builder.category;
        }

        public static String getId(MetaBuilder builder) {
            return builder.id;
        }

        public static String getPath(MetaBuilder builder) {
            return builder.path;
        }

        private MetaBuilder() {
        }

        public MetaBuilder source(String s) {
            source = s;
            return this;
        }

        public MetaBuilder title(String title) {
            this.title = title;
            return this;
        }

        public MetaBuilder author(String author) {
            this.author = author;
            return this;
        }

        public MetaBuilder url(String url) {
            this.url = url;
            return this;
        }

        public MetaBuilder category(String category) {
            this.category = category;
            return this;
        }

        public MetaBuilder id(String id) {
            this.id = id;
            return this;
        }

        public MetaBuilder path(String path) {
            this.path = path;
            return this;
        }

        // The page's message fields, under the names the bridge parses them with
        public MetaBuilder type(String type) {
            // These setters only forward: type sets title, ownerUrl sets author, params sets url,
            // dartDeviceId sets source, webDeviceId sets id and js sets path. Through the
            // constructor's mapping, type lands in ResourceMeta.author, ownerUrl in source, params
            // in title, dartDeviceId in path, webDeviceId in url and js in category.
            return title(type);
        }

        public MetaBuilder ownerUrl(String ownerUrl) {
            return author(ownerUrl);
        }

        public MetaBuilder params(String params) {
            return url(params);
        }

        public MetaBuilder dartDeviceId(String dartDeviceId) {
            return source(dartDeviceId);
        }

        public MetaBuilder webDeviceId(String webDeviceId) {
            return id(webDeviceId);
        }

        public MetaBuilder js(String js) {
            return path(js);
        }

        public ResourceMeta build() {
            // Each build makes a new instance from the builder's current values, so one builder
            // can produce several.
            return new ResourceMeta(this);
        }
    }
}
