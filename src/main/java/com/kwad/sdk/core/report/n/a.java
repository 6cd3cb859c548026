/*
 * A JSON model of two ints, aFg and aFh, converted through BaseJsonModel.
 */
package com.kwad.sdk.core.report.n;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class a extends BaseJsonModel {
    public int aFg;
    public int aFh;
}
