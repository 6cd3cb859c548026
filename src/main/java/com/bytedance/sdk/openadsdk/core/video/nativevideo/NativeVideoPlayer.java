package com.bytedance.sdk.openadsdk.core.video.nativevideo;

// The video player a splash shows its video in, as the splash and its card drive it
public interface NativeVideoPlayer {
    void pause();

    void release();

    void setVoice(boolean soundOn);
}
