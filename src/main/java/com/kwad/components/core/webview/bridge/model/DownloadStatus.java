/*
 * A KsJson model of a download's status code and progress value.
 */
package com.kwad.components.core.webview.bridge.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class DownloadStatus extends BaseJsonModel {
    public int status;
    public int progress;
}
