package com.bytedance.sdk.openadsdk.core.settings;

public class ClickRecord {
    private int deviceId;
    private int toolType;
    private int source;
    private int downPointX;
    private int downPointY;
    private float downRawX;
    private float downRawY;
    private long downTime;
    private boolean touched;
    private float upRawX;
    private float upRawY;
    private long upTime;
    private boolean fromBar;
    private int type;
    private java.lang.String touchSize;
    private java.lang.String tapCount;
    private java.lang.String pressure;
    private java.lang.String upY;
    private java.lang.String upX;
    private java.lang.String downY;
    private java.lang.String displayType;
    public void setDeviceId(int value) {
        deviceId = value;
    }
    public void setToolType(int value) {
        toolType = value;
    }
    public void setSource(int value) {
        source = value;
    }
    public void setDownPointX(int value) {
        downPointX = value;
    }
    public void setDownPointY(int value) {
        downPointY = value;
    }
    public void setDownRawX(float value) {
        downRawX = value;
    }
    public void setDownRawY(float value) {
        downRawY = value;
    }
    public void setDownTime(long value) {
        downTime = value;
    }
    public void setTouched(boolean value) {
        touched = value;
    }
    public void setUpRawX(float value) {
        upRawX = value;
    }
    public void setUpRawY(float value) {
        upRawY = value;
    }
    public void setUpTime(long value) {
        upTime = value;
    }
    public void setFromBar(boolean value) {
        fromBar = value;
    }
    public int getType() {
        return type;
    }
    public java.lang.String getTouchSize() {
        return touchSize;
    }
    public java.lang.String getTapCount() {
        return tapCount;
    }
    public java.lang.String getPressure() {
        return pressure;
    }
    public java.lang.String getUpY() {
        return upY;
    }
    public java.lang.String getUpX() {
        return upX;
    }
    public java.lang.String getDownY() {
        return downY;
    }
    public java.lang.String getDisplayType() {
        return displayType;
    }
}
