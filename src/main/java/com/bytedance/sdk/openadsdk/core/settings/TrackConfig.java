/*
 * Keeps the ad's tracking part as JSON to copy into a target, plus a track level and a skip-time
 * flag that the static readers fetch through an ad.
 */
package com.bytedance.sdk.openadsdk.core.settings;

public class TrackConfig {
    private final org.json.JSONObject json;

    public TrackConfig(org.json.JSONObject json) {
        this.json = json == null ? new org.json.JSONObject() : json;
    }

    public void writeTo(org.json.JSONObject target) {
        com.bytedance.sdk.openadsdk.core.settings.JsonParts.copyInto(json, target);
    }

    private int level;
    private boolean skipTimeIgnored;

    /**
     * Guards against a null ad and a null config alike: either one gives level 0, and
     * isSkipTimeIgnored gives false in the same cases.
     */
    public static int getTrackLevel(AdInfo4 ad) {
        TrackConfig config = ad == null ? null : ad.getTrackConfig();
        return config == null ? 0 : config.level;
    }

    public static boolean isSkipTimeIgnored(AdInfo4 ad) {
        TrackConfig config = ad == null ? null : ad.getTrackConfig();
        return config != null && config.skipTimeIgnored;
    }
}
