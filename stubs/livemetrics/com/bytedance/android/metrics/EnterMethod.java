// Stand-in for the live SDK's metrics library: the kind of view a live room was entered through
package com.bytedance.android.metrics;

public enum EnterMethod {
    NO_VALUE,
    LIVE_CARD,
    LIVE_CELL
}
