/*
 * A JSON model of a state: an integer state and type plus hidden, paused and visible flags.
 */
package com.kwad.components.core.webview.tachikoma.action;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class TachikomaState extends BaseJsonModel {
    public int state;
    public boolean hidden;
    public boolean paused;
    public boolean visible;
    public int type;
}
