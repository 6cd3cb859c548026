/*
 * A JSON model of one interstitial report: load, render, download and video timings, the render
 * and download types, the creative and video address, the click scene and action, callback type,
 * and how much of it shows as a double.
 */
package com.kwad.components.ad.interstitial.report;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class InterstitialReportInfo extends BaseJsonModel {
    public int status;
    public int type;
    public long loadDataTime;
    public long renderDuration;
    public int renderType;
    public int expectedRenderType;
    public int materialType;
    public long downloadDuration;
    public int downloadType;
    public long downloadSize;
    public long creativeId;
    public String videoUrl;
    public long videoDuration;
    public long playStartedDuration;
    public String abParams;
    public long actionType;
    public long callbackType;
    public long clickSceneType;
    public long itemClickType;
    public double visiblePercent;
}
