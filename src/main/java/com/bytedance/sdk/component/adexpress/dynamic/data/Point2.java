package com.bytedance.sdk.component.adexpress.dynamic.data;

/**
 * A point of a dynamic layout (dp).
 */
public class Point2 {
    public float x;
    public float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
