/*
 * Holds a request body in one of three forms, and the factory that made it fixes which one. A text
 * body fills content. A bytes body fills data. A multipart body fills data, a part name and a file
 * name. Fields that do not belong to the chosen form are left null.
 */
package com.bytedance.sdk.component.net.request;

/**
 * Body of a request: text, raw bytes, or one file part of a multipart form
 */
public class RequestBody2 {
    public enum BodyType {
        STRING, BYTES, MULTIPART
    }

    /**
     * Readers check bodyType first to learn which of content or data holds the payload.
     */
    public final BodyType bodyType;
    public final MediaType2 mediaType;
    public final String content;
    public final byte[] data;
    private final String partName;
    private final String fileName;

    private RequestBody2(BodyType bodyType, MediaType2 mediaType, String content, byte[] data, String partName, String fileName) {
        this.bodyType = bodyType;
        this.mediaType = mediaType;
        this.content = content;
        this.data = data;
        this.partName = partName;
        this.fileName = fileName;
    }

    public static RequestBody2 create(MediaType2 mediaType, String content) {
        return new RequestBody2(BodyType.STRING, mediaType, content, null, null, null);
    }

    public static RequestBody2 create(MediaType2 mediaType, byte[] data) {
        return new RequestBody2(BodyType.BYTES, mediaType, null, data, null, null);
    }

    /**
     * This is the only factory that sets partName and fileName; the other two leave them null.
     */
    public static RequestBody2 create(MediaType2 mediaType, byte[] data, String partName, String fileName) {
        return new RequestBody2(BodyType.MULTIPART, mediaType, null, data, partName, fileName);
    }

    public String partName() {
        return partName;
    }

    public String fileName() {
        return fileName;
    }
}
