/*
 * A JSON model with a single integer config value.
 */
package com.kwad.components.core.webview.tachikoma.action;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class TachikomaConfig extends BaseJsonModel {
    public int value;
}
