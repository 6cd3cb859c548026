/*
 * Gives an app store entry's name, float score and url, exposed through getters only.
 */
package com.bytedance.sdk.openadsdk.core.settings;

public class StoreInfo {
    private java.lang.String name;
    private float score;
    private java.lang.String url;
    public java.lang.String getName() {
        return name;
    }
    public float getScore() {
        return score;
    }
    public java.lang.String getUrl() {
        return url;
    }
}
