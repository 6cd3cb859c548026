/*
 * Holds a third-party id, tag, age, gender and interest as a JSON model.
 */
package com.kwad.sdk.core.request.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class ThirdPartyInfo extends BaseJsonModel {
    public String thirdId;
    public String thirdTag;
    public int thirdAge;
    public int thirdGender;
    public String thirdInterest;
}
