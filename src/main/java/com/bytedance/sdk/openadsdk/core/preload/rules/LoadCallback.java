package com.bytedance.sdk.openadsdk.core.preload.rules;

// How a cached ad's rule check ends: checked (whether it may render, and the result code), skipped because no
// check applies, or completed without a check result (an error or timeout code)
public interface LoadCallback {
    void onCheckResult(boolean render, long code);

    void onSkip();

    void onComplete();
}
