package com.bytedance.sdk.component.cache2;

import java.util.concurrent.Executor;

/**
 * Where the url policies come from: cache size, rule provider and the executor that loads them
 */
public interface PolicyConfig {
    int getCacheSize();

    Provider getProvider();

    Executor getExecutor();

    interface Provider {
    }

    interface Strategy {
    }
}
