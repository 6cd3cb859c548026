package com.kwad.components.ad.reward.extrareward;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class b extends BaseJsonModel {
    public int rV;
    public int rW;
}
