/*
 * Carries an ad style, a task type, a count and a long timestamp as a JSON model.
 */
package com.kwad.sdk.core.request.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class RequestModel extends BaseJsonModel {
    public int adStyle;
    public int taskType;
    public int count;
    public long timestamp;
}
