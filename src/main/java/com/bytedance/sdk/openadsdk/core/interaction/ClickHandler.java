package com.bytedance.sdk.openadsdk.core.interaction;

// The ad's touch handling: the samples it keeps of each pointer of a touch
public class ClickHandler {

    // One pointer's sample: where, how hard and when
    public static class TouchPoint {
        public final float x;
        public final float y;
        public final float pressure;
        public final long time;

        public TouchPoint(float x, float y, float pressure, long time) {
            this.x = x;
            this.y = y;
            this.pressure = pressure;
            this.time = time;
        }
    }
}
