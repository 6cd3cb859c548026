package com.bytedance.sdk.openadsdk.core.fc.download.callback;

// What runs once the user confirms a download (a strategy: true when it handled the action)
public interface ActionCallback {
    boolean execute();
}
