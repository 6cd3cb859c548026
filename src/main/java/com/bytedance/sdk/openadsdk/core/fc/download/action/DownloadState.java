package com.bytedance.sdk.openadsdk.core.fc.download.action;

// Whether a download action has been shown to the user and handled, as the strategies set it
public class DownloadState {
    public static volatile boolean shown;
    public static volatile boolean handled;
    public static volatile boolean confirmed;
}
