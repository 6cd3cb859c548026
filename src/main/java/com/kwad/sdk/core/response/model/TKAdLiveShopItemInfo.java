/*
 * One live shop item: id, image url, title and price, all held as strings.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class TKAdLiveShopItemInfo extends BaseJsonModel {
    public String itemId;
    public String imageUrl;
    public String title;
    public String price;
}
