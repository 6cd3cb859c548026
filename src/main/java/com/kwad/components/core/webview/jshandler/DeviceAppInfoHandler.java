/*
 * Holds DeviceAppInfoHolder, a flat KsJson model of the environment. It carries the SDK's version
 * names, codes and type; the host app's version, name and id; global and device ids, model and
 * brand; OS type, version and API level; language and locale; and screen, status-bar and title-bar
 * sizes.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class DeviceAppInfoHandler {

    @KsJson
    public static class DeviceAppInfoHolder extends BaseJsonModel {
        public String sdkVersion;
        public int sdkVersionCode;
        public String sdkApiVersion;
        public int sdkApiVersionCode;
        public int sdkType;
        public String appVersion;
        public String appName;
        public String appId;
        public String globalId;
        public String deviceId;
        public String model;
        public String deviceBrand;
        public int osType;
        public String osVersion;
        public int osApi;
        public String language;
        public String locale;
        public int screenWidth;
        public int screenHeight;
        public int statusBarHeight;
        public int titleBarHeight;
    }
}
