package com.bytedance.sdk.openadsdk.core.fc.download.action;

// A strategy that starts a download: whether it skips the confirmation check, forces the download, and its mode
public abstract class DownloadStrategy extends ActionStrategy {
    public boolean ignoreCheck;
    public boolean forceDownload;
    public int mode;

    public void setIgnoreCheck(boolean ignoreCheck) {
        this.ignoreCheck = ignoreCheck;
    }

    public void setForceDownload(boolean forceDownload) {
        this.forceDownload = forceDownload;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
