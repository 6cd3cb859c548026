/*
 * A JSON model of play: a long duration and an int count.
 */
package com.kwad.components.ad.reward.playtime;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class RewardPlayTime extends BaseJsonModel {
    public long playDuration;
    public int playCount;
}
