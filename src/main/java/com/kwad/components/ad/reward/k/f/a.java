/*
 * A JSON model that carries a single boolean field, yl.
 */
package com.kwad.components.ad.reward.k.f;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class a extends BaseJsonModel {
    public boolean yl;
}
