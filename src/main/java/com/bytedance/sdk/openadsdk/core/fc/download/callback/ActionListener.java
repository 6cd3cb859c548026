package com.bytedance.sdk.openadsdk.core.fc.download.callback;

// Told when a download action has been confirmed
public interface ActionListener {
    void onComplete();
}
