/*
 * A JSON model whose single field is an enabled flag.
 */
package com.kwad.components.core.webview.tachikoma.action;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class TachikomaPageState extends BaseJsonModel {
    public boolean enabled;
}
