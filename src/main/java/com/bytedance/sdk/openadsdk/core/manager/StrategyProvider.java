package com.bytedance.sdk.openadsdk.core.manager;

// The request-encryption strategy in force (4 and 40001/40002: through the armor; 0: none chosen)
public class StrategyProvider {
    private static final StrategyProvider instance = new StrategyProvider();

    private volatile int strategyCode;

    public static StrategyProvider get() {
        return instance;
    }

    public int getStrategyCode() {
        return strategyCode;
    }
}
