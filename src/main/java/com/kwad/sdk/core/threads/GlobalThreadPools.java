/*
 * Hands out one shared ExecutorService; the class can't be instantiated.
 */
package com.kwad.sdk.core.threads;

import app.core.cache.AppExecutors;

import java.util.concurrent.ExecutorService;

/**
 * The SDK's shared background executor.
 */
public final class GlobalThreadPools {
    /**
     * The executor is copied once when the class initializes, so later changes to
     * AppExecutors.executor are not seen.
     */
    private static final ExecutorService EXECUTOR = AppExecutors.executor;

    private GlobalThreadPools() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
