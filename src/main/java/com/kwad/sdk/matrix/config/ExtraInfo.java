/*
 * A JSON model holding a pair of strings: a primary value and a secondary value.
 */
package com.kwad.sdk.matrix.config;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class ExtraInfo extends BaseJsonModel {
    public String primaryValue;
    public String secondaryValue;
}
