/*
 * Holds the ad's brand part as JSON together with a brand type. writeTo copies the JSON's fields
 * into a target, and getBrandType reads the type through an ad.
 */
package com.bytedance.sdk.openadsdk.core.settings;

public class BrandInfo {
    private final org.json.JSONObject json;

    public BrandInfo(org.json.JSONObject json) {
        this.json = json == null ? new org.json.JSONObject() : json;
    }

    public void writeTo(org.json.JSONObject target) {
        com.bytedance.sdk.openadsdk.core.settings.JsonParts.copyInto(json, target);
    }

    /**
     * Starts at 0, so an ad whose brand part never had setType called also yields 0.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    // The brand type of the ad's brand part (0 when the ad has none)
    public static int getBrandType(AdInfo4 ad) {
        BrandInfo brand = ad == null ? null : ad.getBrandInfo();
        return brand == null ? 0 : brand.type;
    }
}
