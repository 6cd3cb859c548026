package com.bytedance.sdk.openadsdk.core.settings;

public class AdExtraInfo {
    private java.lang.String extraJson;
    private long id;
    private int progress;
    private long status;
    private long type;
    private long title;
    private long score;
    private long count;
    private long level;
    private java.lang.String appId;
    private java.lang.String appName;
    private java.lang.String roomId;
    private java.lang.String requestId;
    private java.lang.String anchorId;
    public java.lang.String getExtraJson() {
        return extraJson;
    }
    public long getId() {
        return id;
    }
    public void setProgress(int value) {
        progress = value;
    }
    public long getStatus() {
        return status;
    }
    public long getType() {
        return type;
    }
    public long getTitle() {
        return title;
    }
    public long getScore() {
        return score;
    }
    public long getCount() {
        return count;
    }
    public long getLevel() {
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
