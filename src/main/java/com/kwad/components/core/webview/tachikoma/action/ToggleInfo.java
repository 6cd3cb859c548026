package com.kwad.components.core.webview.tachikoma.action;

import com.kwad.sdk.core.response.json.BaseJsonModel;

/**
 * A switch state the native side sends to the template.
 */
public class ToggleInfo extends BaseJsonModel {
}
