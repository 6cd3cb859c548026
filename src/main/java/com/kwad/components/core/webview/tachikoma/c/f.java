/*
 * A JSON model with one integer field, aen.
 */
package com.kwad.components.core.webview.tachikoma.c;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class f extends BaseJsonModel {
    public int aen;
}
