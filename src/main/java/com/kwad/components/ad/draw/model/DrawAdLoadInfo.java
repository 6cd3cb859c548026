/*
 * A JSON model of how a draw ad loaded: status, method, its material, how many ads came, and load,
 * render and extra times with their types.
 */
package com.kwad.components.ad.draw.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class DrawAdLoadInfo extends BaseJsonModel {
    public int status;
    public String methodName;
    public int materialType;
    public String materialUrl;
    public int adNum;
    public long loadTime;
    public long renderTime;
    public long extraTime;
    public int renderType;
    public int extraType;
    public int adStyle;
}
