package com.bytedance.sdk.openadsdk.core.component.splash.countdown;

// Told when the splash countdown reaches zero
public interface CountdownListener {
    void onCountdownFinish();
}
