/*
 * A JSON model of a draw view's state: a status code and whether it is visible.
 */
package com.kwad.components.ad.draw.view.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class DrawViewStatus extends BaseJsonModel {
    public int status;
    public boolean visible;
}
