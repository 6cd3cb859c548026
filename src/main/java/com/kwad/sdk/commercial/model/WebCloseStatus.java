/*
 * A JSON model recording whether a web interaction succeeded and its close type.
 */
package com.kwad.sdk.commercial.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class WebCloseStatus extends BaseJsonModel {
    public boolean interactSuccess;
    public int closeType;
}
