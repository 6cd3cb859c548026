/*
 * Holds the result of opening a small app as a JSON model: an integer status, URL, error and extra
 * messages, and the ids and jump path used.
 */
package com.kwad.sdk.commercial.smallApp;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class SmallAppStatus extends BaseJsonModel {
    public int status;
    public String url;
    public String errorMsg;
    public String extraMsg;
    public String originId;
    public String mediaAppId;
    public String jumpPath;
}
