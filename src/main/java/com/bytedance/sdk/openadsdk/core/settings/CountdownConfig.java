package com.bytedance.sdk.openadsdk.core.settings;

public class CountdownConfig {
    private int fontSize;
    private int duration;
    private int position;
    private int offset;
    private int style;
    public int getFontSize() {
        return fontSize;
    }
    public int getDuration() {
        return duration;
    }
    public int getPosition() {
        return position;
    }
    public int getOffset() {
        return offset;
    }
    public int getStyle() {
        return style;
    }

    /** The countdown goes to a controller when the ad carries its own countdown config. */
    public static boolean useController(AdInfo4 adInfo) {
        return adInfo != null && adInfo.getCountdownConfig() != null;
    }
}
