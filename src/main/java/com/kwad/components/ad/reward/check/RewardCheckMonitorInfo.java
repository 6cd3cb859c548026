/*
 * Holds one reward check report as a JSON model: check type, request status, code, creative and
 * position ids, load interval and environment type.
 */
package com.kwad.components.ad.reward.check;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class RewardCheckMonitorInfo extends BaseJsonModel {
    public int checkType;
    public int requestStatus;
    public int code;
    public long creativeId;
    public long dataLoadInterval;
    public long posId;
    public int enviType;
}
