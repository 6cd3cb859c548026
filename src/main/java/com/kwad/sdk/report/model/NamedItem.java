/*
 * A JSON model pairing a name with a string value.
 */
package com.kwad.sdk.report.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class NamedItem extends BaseJsonModel {
    public String name;
    public String value;
}
