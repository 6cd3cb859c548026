/*
 * Holds two KsJson models: AppPackage, naming a download URL and a package, and DownloadStatus,
 * giving status, progress, received and total bytes, and install state.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class DownloadStatusHandler {

    @KsJson
    public static class AppPackage extends BaseJsonModel {
        public String downloadUrl;
        public String packageName;
    }

    @KsJson
    public static class DownloadStatus extends BaseJsonModel {
        public int status;
        public int progress;
        public long soFarBytes;
        public long totalBytes;
        public int installState;
    }
}
