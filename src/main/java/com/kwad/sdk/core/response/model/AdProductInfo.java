/*
 * Product details for an ad, held as public fields: display strings, prices kept as strings, a
 * coupon list, and a nested SpikeInfo with an end time and two stock counts.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class AdProductInfo extends BaseJsonModel {
    public String icon;
    public String name;
    public String price;
    public String originPrice;
    public List<CouponInfo> couponList;

    /**
     * A null list and an empty list both count as empty.
     */
    public boolean isCouponListEmpty() {
        return couponList == null || couponList.isEmpty();
    }
    public String volume;
    public String rating;
    public AdProductInfo.SpikeInfo seckillInfo;

    @KsJson
    public static class SpikeInfo extends BaseJsonModel {
        public long endTime;
        public int soldStock;
        public int originalStock;
    }
}
