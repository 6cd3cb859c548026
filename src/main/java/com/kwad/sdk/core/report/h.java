/*
 * Holds an ad's llsid and creativeId with a score, aDU and a source string, as a JSON model.
 */
package com.kwad.sdk.core.report;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class h extends BaseJsonModel {
    public long llsid;
    public long creativeId;
    public int score;
    public int aDU;
    public String source;
}
