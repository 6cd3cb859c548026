package com.kwad.components.core.webview.tachikoma.action;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

/**
 * The parameters a Tachikoma template passes with its action.
 */
@KsJson
public class TachikomaActionInfo extends BaseJsonModel {
}
