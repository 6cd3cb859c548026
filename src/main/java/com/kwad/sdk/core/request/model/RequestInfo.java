/*
 * Pairs two strings with two ints as a JSON model converted through BaseJsonModel.
 */
package com.kwad.sdk.core.request.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class RequestInfo extends BaseJsonModel {
    public String primaryText;
    public String secondaryText;
    public int primaryNumber;
    public int secondaryNumber;
}
