/*
 * A JSON model describing an app: name, package, version and version code, size, MD5 checksum,
 * address, description, icon, developer, id and label, with three boolean flags.
 */
package com.kwad.components.core.webview.jshandler.appdownload;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AppInfo extends BaseJsonModel {
    public int type;
    public String appName;
    public String pkgName;
    public String version;
    public int versionCode;
    public int size;
    public String md5;
    public String url;
    public String desc;
    public String icon;
    public String developer;
    public String appId;
    public String label;
    public boolean authorized;
    public boolean needShow;
    public boolean needAlert;
}
