/*
 * A JSON model of one resource answered from the offline cache: the status, encoding and types to
 * reply with, its file on disk, and detail info.
 */
package com.kwad.sdk.core.webview.preload.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class ResourceInfo extends BaseJsonModel {
    public int status;
    public String contentEncoding;
    public String contentType;
    public String url;
    public WebViewResponseDetailInfo detailInfo;
    public String mimeType;
    public String filePath;
    public String host;
    /**
     * Starts non-null, so headers can be filled in without a null check.
     */
    public Headers headers = new Headers();

    /** The cross-origin headers an offline resource is answered with. */
    public static class Headers implements java.io.Serializable {
        public String accessControlAllowOrigin;
        public String timingAllowOrigin;
        public String accessControlAllowCredentials;
    }
}
