/*
 * A JSON model of an ad request's labels: thirdAge, thirdGender and thirdInterest, three titles, a
 * channel and a cpmBidFloor.
 */
package com.kwad.sdk.internal.api;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdLabelImpl extends BaseJsonModel {
    public int thirdAge;
    public int thirdGender;
    public String thirdInterest;
    public String prevTitle;
    public String postTitle;
    public String historyTitle;
    public String channel;
    public long cpmBidFloor;
}
