/*
 * Holds the two pool sizes, fixed at construction and read back unchanged; no bound is checked, so
 * zero or negative sizes pass through to whoever reads them.
 */
package com.bytedance.sdk.component.adexpress.core.settings;

/**
 * Sizes of the web view pool's two levels.
 */
public class PoolConfig {
    private final int primaryPoolSize;
    private final int secondaryPoolSize;

    public PoolConfig(int primaryPoolSize, int secondaryPoolSize) {
        this.primaryPoolSize = primaryPoolSize;
        this.secondaryPoolSize = secondaryPoolSize;
    }

    public int getPrimaryPoolSize() {
        return primaryPoolSize;
    }

    public int getSecondaryPoolSize() {
        return secondaryPoolSize;
    }
}
