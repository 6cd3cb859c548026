/*
 * Gives a card's type and url, exposed through getters only.
 */
package com.bytedance.sdk.openadsdk.core.settings;

public class CardInfo {
    private int type;
    private java.lang.String url;
    public int getType() {
        return type;
    }
    public java.lang.String getUrl() {
        return url;
    }
}
