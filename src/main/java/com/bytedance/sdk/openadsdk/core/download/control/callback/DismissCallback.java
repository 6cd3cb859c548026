package com.bytedance.sdk.openadsdk.core.download.control.callback;

// Told when a download dialog has closed
public interface DismissCallback {
    void onDismiss();
}
