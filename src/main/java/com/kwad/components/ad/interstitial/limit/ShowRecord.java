/*
 * JSON model holding a show count and a last-show time that stays -1 until set; it declares fields
 * only, with no reading or writing logic.
 */
package com.kwad.components.ad.interstitial.limit;

import app.codec.Base64DecoderKt;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

import java.text.SimpleDateFormat;

@KsJson
public class ShowRecord extends BaseJsonModel {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(Base64DecoderKt.decode(new byte[]{}, 180));

    public long lastTime = -1;

    public int showCount = 0;
}
