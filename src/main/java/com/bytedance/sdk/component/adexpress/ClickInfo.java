package com.bytedance.sdk.component.adexpress;

/**
 * Where a click on a rendered ad went down and up (view coordinates) and when (uptime millis).
 */
public class ClickInfo {
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public long downTime;
    public long upTime;
}
