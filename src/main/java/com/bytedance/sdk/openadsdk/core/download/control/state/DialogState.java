package com.bytedance.sdk.openadsdk.core.download.control.state;

// Whether a download confirm dialog is on screen (the splash waits for it to close before handing over to its card)
public class DialogState {
    public static volatile boolean showing = false;
}
