// Stand-in for the video SDK's video meta under its plain name: the video model with its buffering limits (the offset
// and limit in seconds within which a play waits for the cache, and the least cached bytes that count)
package com.bykv.vk.openvk.component.video.api.model;

public class VideoMeta extends VideoModel {
    protected double offsetSeconds = -1;
    protected double limitSeconds;
    protected int minCacheSize;

    public double getOffsetSeconds() {
        return offsetSeconds;
    }

    public double getLimitSeconds() {
        return limitSeconds;
    }

    public int getMinCacheSize() {
        return minCacheSize;
    }
}
