package com.kwad.sdk.install.dialog.download;

/**
 * The apk downloads running now. The SDK's apk downloader ({@code com.kwad.sdk.DownloadTask}) is not in the tree,
 * so no apk download ever runs and the count stays at none.
 */
public final class DownloadTracker {
    private DownloadTracker() {
    }

    public static int getDownloadingCount() {
        return 0;
    }
}
