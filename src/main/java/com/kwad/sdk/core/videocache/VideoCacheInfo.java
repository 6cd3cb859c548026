package com.kwad.sdk.core.videocache;

/**
 * What the video cache keeps about one url: when it last changed and its etag.
 */
public class VideoCacheInfo {
    public final String url;
    public final long lastModified;
    public final String etag;

    public VideoCacheInfo(String url, long lastModified, String etag) {
        this.url = url;
        this.lastModified = lastModified;
        this.etag = etag;
    }
}
