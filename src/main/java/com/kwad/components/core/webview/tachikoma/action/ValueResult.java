package com.kwad.components.core.webview.tachikoma.action;

import com.kwad.sdk.core.response.json.BaseJsonModel;

/**
 * A number the native side answers the page with.
 */
public class ValueResult extends BaseJsonModel {
    public int value;
}
