/*
 * Feed slide config holding two ints, maxRange and minRange.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class FeedSlideConf extends BaseJsonModel {
    public int maxRange;
    public int minRange;
}
