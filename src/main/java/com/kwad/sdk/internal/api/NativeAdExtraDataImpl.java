/*
 * A JSON model of native-ad options: shake and rotate switches and two integer settings for live
 * display.
 */
package com.kwad.sdk.internal.api;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class NativeAdExtraDataImpl extends BaseJsonModel {
    public boolean enableShake;
    public boolean enableRotate;
    public int showLiveStatus;
    public int showLiveStyle;
}
