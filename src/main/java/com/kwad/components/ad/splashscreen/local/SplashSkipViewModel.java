/*
 * A @KsJson BaseJsonModel with one field; SkipView.bind starts its countdown from skipSecond.
 */
package com.kwad.components.ad.splashscreen.local;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class SplashSkipViewModel extends BaseJsonModel {
    public int skipSecond;
}
