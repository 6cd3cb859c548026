/*
 * A JSON model of close settings: enabled and hidden flags, a show time and a close delay.
 */
package com.kwad.components.core.webview.tachikoma.action;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CloseInfo extends BaseJsonModel {
    public boolean closeEnabled;
    public boolean closeHidden;
    public int showTime;
    public long closeDelay;
}
