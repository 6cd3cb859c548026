/*
 * A JSON model of a reward with a long duration and an int type.
 */
package com.kwad.components.ad.reward.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class RewardInfo extends BaseJsonModel {
    public long duration;
    public int type;
}
