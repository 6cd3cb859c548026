/*
 * Holds a flat set of numbered text and number fields, uaid, one long and a raw JSONArray as a
 * JSON model. BaseJsonModel reads and writes them through the converter registered for this class.
 * A field the converter leaves untouched keeps its Java default: null for the strings and the
 * array, 0 for the numbers.
 */
package com.kwad.sdk.core.request.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import org.json.JSONArray;

@KsJson
public class AdRequestInfo extends BaseJsonModel {
    public String text228;
    public String text91;
    public String text186;
    public String text248;
    public String text177;
    public String text23;
    public String text31;
    public String text54;
    public int number34;
    public int number0;
    public String text72;
    public String text179;
    public int number249;
    public int number108;
    public int number206;
    public int number35;
    public String text220;
    public String text187;
    public String text195;
    public int number24;
    public String text9;
    public String text235;
    public String text250;
    public String text114;
    public JSONArray array50;
    public String text171;
    public String uaid;
    public String text147;
    public int number252;
    public String text133;
    public String text43;
    public String text11;
    public long number103;
    public String text94;
    public String text104;
}
