/*
 * Video pre-cache settings: an int size and a continueLoadingAll flag.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdVideoPreCacheConfig extends BaseJsonModel {
    public int adVideoPreCacheSize;
    public boolean continueLoadingAll;
}
