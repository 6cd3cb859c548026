/*
 * Keeps the ad's banner part as JSON and copies its fields into a target. A null JSON becomes an
 * empty object, which copies nothing.
 */
package com.bytedance.sdk.openadsdk.core.settings;

public class BannerInfo extends StatusInfo2 {
    private final org.json.JSONObject json;

    public BannerInfo(org.json.JSONObject json) {
        this.json = json == null ? new org.json.JSONObject() : json;
    }

    public void writeTo(org.json.JSONObject target) {
        com.bytedance.sdk.openadsdk.core.settings.JsonParts.copyInto(json, target);
    }
}
