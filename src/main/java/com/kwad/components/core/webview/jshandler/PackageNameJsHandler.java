/*
 * Holds a nested JSON model whose one field is a package name string.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class PackageNameJsHandler {

    @KsJson
    public static class Params extends BaseJsonModel {
        public String packageName;
    }
}
