/*
 * A JSON model adding a request's URL, host, HTTP code, request id and extra error text, code and
 * flag to AdCommercialInfo's fields.
 */
package com.kwad.sdk.core.network;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.c.AdCommercialInfo;

@KsJson
public class NetworkInfo2 extends AdCommercialInfo {
    public String url;
    public String host;
    public int httpCode;
    public String extraText;
    public int extraCode;
    public String requestId;
    public int errorFlag;
}
