package com.bytedance.sdk.openadsdk.core.video.playback2;

// A video's playback state as a click report reads it
public class PlaybackInfo {
    private final int status;

    public PlaybackInfo(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
