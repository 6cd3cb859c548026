package com.kwad.sdk.core.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's shared background executor.
 */
public final class GlobalThreadPools {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private GlobalThreadPools() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
