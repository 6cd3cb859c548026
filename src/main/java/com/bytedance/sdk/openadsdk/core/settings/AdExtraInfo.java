/*
 * Exposes an ad's extra details for reading: ids for the ad, its app, room, request and anchor,
 * plus status, type, title, score, count and level, and the extra JSON as a string. Every getter
 * returns its field as stored. Apart from the setProgress method, the class has only getters, so
 * the fields keep their Java defaults (null, 0, 0.0f).
 */
package com.bytedance.sdk.openadsdk.core.settings;

public class AdExtraInfo {
    /**
     * Kept as a String, not as a parsed JSONObject, so a reader must parse it before using any of
     * its keys.
     */
    private java.lang.String extraJson;
    private java.lang.String id;
    private int status;
    private int type;
    private java.lang.String title;
    private float score;
    private int count;
    private int level;
    private java.lang.String appId;
    private java.lang.String appName;
    private java.lang.String roomId;
    private java.lang.String requestId;
    private java.lang.String anchorId;
    public java.lang.String getExtraJson() {
        return extraJson;
    }
    public java.lang.String getId() {
        return id;
    }
    // Nothing reads the progress back, so it is not kept
    public void setProgress(int value) {
    }
    public int getStatus() {
        return status;
    }
    public int getType() {
        return type;
    }
    public java.lang.String getTitle() {
        return title;
    }
    public float getScore() {
        return score;
    }
    public int getCount() {
        return count;
    }
    public int getLevel() {
        return level;
    }
    public java.lang.String getAppId() {
        return appId;
    }
    public java.lang.String getAppName() {
        return appName;
    }
    public java.lang.String getRoomId() {
        return roomId;
    }
    public java.lang.String getRequestId() {
        return requestId;
    }
    public java.lang.String getAnchorId() {
        return anchorId;
    }
}
