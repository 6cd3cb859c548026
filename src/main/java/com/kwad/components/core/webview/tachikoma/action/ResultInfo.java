package com.kwad.components.core.webview.tachikoma.action;

import com.kwad.sdk.core.response.json.BaseJsonModel;

/**
 * A result the native side sends to the template.
 */
public class ResultInfo extends BaseJsonModel {
}
