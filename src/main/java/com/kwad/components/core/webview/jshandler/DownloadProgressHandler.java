/*
 * Holds ProgressData, a KsJson model of a download's progress, status, total and received bytes,
 * and speed.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class DownloadProgressHandler {

    @KsJson
    public static class ProgressData extends BaseJsonModel {
        public double progress;
        public int status;
        public long totalBytes;
        public long soFarBytes;
        public double speed;
    }
}
