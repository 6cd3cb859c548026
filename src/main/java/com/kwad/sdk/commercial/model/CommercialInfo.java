/*
 * A JSON model with status, URL, info, detail, extra, code and sub code, all assigned directly.
 */
package com.kwad.sdk.commercial.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CommercialInfo extends BaseJsonModel {
    public int status;
    public String url;
    public String info;
    public String detail;
    public String extra;
    public int code;
    public int subCode;
}
