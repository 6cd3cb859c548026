/*
 * Holds AppPackageInfo2, a KsJson model that carries only a package name.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class AppPackageHandler {

    @KsJson
    public static class AppPackageInfo2 extends BaseJsonModel {
        public String packageName;
    }
}
