/*
 * Groups gesture settings: type, direction, distance, angle, duration, a float sensitivity and a
 * tip text. Every getter returns its field as stored, with no unit conversion or range check.
 */
package com.bytedance.sdk.openadsdk.core.settings;

public class GestureConfig {
    private int type;
    private int direction;
    private int distance;
    private int angle;
    private int duration;
    private float sensitivity;
    private java.lang.String tip;
    public int getType() {
        return type;
    }
    public int getDirection() {
        return direction;
    }
    public int getDistance() {
        return distance;
    }
    public int getAngle() {
        return angle;
    }
    public int getDuration() {
        return duration;
    }
    public float getSensitivity() {
        return sensitivity;
    }
    public java.lang.String getTip() {
        return tip;
    }
}
