// Stand-in for the live SDK's metrics library: what the user did to enter a live room
package com.bytedance.android.metrics;

public enum ActionType {
    CLICK,
    DRAW
}
