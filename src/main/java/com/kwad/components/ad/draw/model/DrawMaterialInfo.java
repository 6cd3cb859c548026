/*
 * A JSON model of a draw ad's material: its status, type and address, and an extra time.
 */
package com.kwad.components.ad.draw.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class DrawMaterialInfo extends BaseJsonModel {
    public int status;
    public int materialType;
    public String materialUrl;
    public long extraTime;
}
