/*
 * A @KsJson BaseJsonModel with two public fields, a millisecond time and a count.
 */
package com.kwad.components.ad.splashscreen.local;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class LocalSplashInfo extends BaseJsonModel {
    public long timeMillis;
    public int count;
}
