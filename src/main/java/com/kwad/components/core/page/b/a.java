/*
 * A KsJson-annotated JSON model with two int fields, adStyle and QD.
 */
package com.kwad.components.core.page.b;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class a extends BaseJsonModel {
    public int adStyle;
    public int QD;
}
