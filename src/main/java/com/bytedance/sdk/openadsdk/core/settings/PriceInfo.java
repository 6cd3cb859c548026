/*
 * Holds a price as a long, exposed only through its getter.
 */
package com.bytedance.sdk.openadsdk.core.settings;

public class PriceInfo {
    private long price;
    public long getPrice() {
        return price;
    }
}
