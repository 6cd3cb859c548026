/*
 * Holds one commercial message from a web page as a JSON model: category, tag, key, message and
 * extra JSON objects, event id and rate.
 */
package com.kwad.sdk.commercial.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import org.json.JSONObject;

@KsJson
public class WebViewCommercialMsg extends BaseJsonModel {
    public String category;
    public String tag;
    public String primaryKey;
    public JSONObject msg;
    public JSONObject extraParam;
    public String eventId;
    public double rate;
    public String suffixRatio;
}
