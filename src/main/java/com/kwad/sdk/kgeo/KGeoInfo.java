/*
 * A JSON model of a point by latitude and longitude, with an integer range and rate.
 */
package com.kwad.sdk.kgeo;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class KGeoInfo extends BaseJsonModel {
    public double latitude;
    public double longitude;
    public int range;
    public int rate;
}
