// Stand-in for the live SDK's metrics library: the ad placement a live room was entered from
package com.bytedance.android.metrics;

public enum EnterFromMerge {
    NO_VALUE,
    AD_UNION_EXCITATION,
    AD_UNION_INSERT,
    AD_UNION_FEED,
    AD_UNION_DRAW
}
