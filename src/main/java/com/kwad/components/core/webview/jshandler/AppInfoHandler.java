/*
 * Holds the KsJson AppInfo model, which describes an app: name, package, version and version code,
 * size in bytes, md5, URL, icon and description.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class AppInfoHandler {

    @KsJson
    public static class AppInfo extends BaseJsonModel {
        public String appName;
        public String pkgName;
        public String version;
        public int versionCode;
        public long totalBytes;
        public String md5;
        public String url;
        public String icon;
        public String description;
    }
}
