/*
 * A JSON model carrying one string field called data.
 */
package com.kwad.components.core.webview.jshandler.l;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class a extends BaseJsonModel {
    public String data;
}
