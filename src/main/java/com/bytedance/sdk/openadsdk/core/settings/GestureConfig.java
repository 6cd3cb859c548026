package com.bytedance.sdk.openadsdk.core.settings;

public class GestureConfig {
    private long type;
    private long direction;
    private long distance;
    private long angle;
    private long duration;
    private long sensitivity;
    private long tip;
    public long getType() {
        return type;
    }
    public long getDirection() {
        return direction;
    }
    public long getDistance() {
        return distance;
    }
    public long getAngle() {
        return angle;
    }
    public long getDuration() {
        return duration;
    }
    public long getSensitivity() {
        return sensitivity;
    }
    public long getTip() {
        return tip;
    }
}
