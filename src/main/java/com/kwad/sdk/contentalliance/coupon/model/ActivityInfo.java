/*
 * Holds an activity's action type id and scene type id as a JSON model.
 */
package com.kwad.sdk.contentalliance.coupon.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class ActivityInfo extends BaseJsonModel {
    public int actTypeId;
    public int sceneTypeId;
}
