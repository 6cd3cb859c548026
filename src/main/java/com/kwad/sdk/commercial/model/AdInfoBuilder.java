/*
 * A JSON model holding an ad's title, description, app package and label, mapped through KsJson.
 */
package com.kwad.sdk.commercial.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdInfoBuilder extends BaseJsonModel {
    public String adTitle;
    public String adDescription;
    public String appPackage;
    public String adLabel;
}
