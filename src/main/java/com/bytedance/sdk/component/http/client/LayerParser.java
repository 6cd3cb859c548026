/*
 * Builds a multipart request body. The Builder collects parts on okhttp3's MultipartBody.Builder,
 * and build wraps the result as a RequestBody subclass, so it fits wherever a RequestBody is
 * taken.
 */
package com.bytedance.sdk.component.http.client;

import okhttp3.MultipartBody;

/**
 * Multipart body of the inner client (on okhttp3's MultipartBody)
 */
public class LayerParser extends RequestBody {
    /**
     * This constant text parses, so FORM is non-null.
     */
    public static final MediaType FORM = MediaType.parse("multipart/form-data");

    LayerParser(MultipartBody body) {
        super(body);
    }

    public static final class Builder {
        private final MultipartBody.Builder builder = new MultipartBody.Builder();

        /**
         * type must be non-null, because its inner okhttp3 type is read directly.
         */
        public Builder setType(MediaType type) {
            builder.setType(type.type);
            return this;
        }

        /**
         * body.body is the wrapped okhttp3 body. okhttp3 adds fileName to the part's
         * Content-Disposition only when it is non-null.
         */
        public Builder addFormDataPart(String name, String fileName, RequestBody body) {
            builder.addFormDataPart(name, fileName, body.body);
            return this;
        }

        public LayerParser build() {
            return new LayerParser(builder.build());
        }
    }
}
