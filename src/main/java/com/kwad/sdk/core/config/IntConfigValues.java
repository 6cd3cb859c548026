/*
 * Holds four integer config values read from JSON together as a model.
 */
package com.kwad.sdk.core.config;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class IntConfigValues extends BaseJsonModel {
    public int first;
    public int second;
    public int third;
    public int fourth;
}
