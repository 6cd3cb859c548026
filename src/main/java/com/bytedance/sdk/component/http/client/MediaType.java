package com.bytedance.sdk.component.http.client;

/**
 * Media type of the inner client (on okhttp3's MediaType)
 */
public final class MediaType {
    final okhttp3.MediaType type;

    private MediaType(okhttp3.MediaType type) {
        this.type = type;
    }

    /**
     * @return the type, or null when the text is no media type
     */
    public static MediaType parse(String text) {
        okhttp3.MediaType type = okhttp3.MediaType.parse(text);
        return type == null ? null : new MediaType(type);
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
