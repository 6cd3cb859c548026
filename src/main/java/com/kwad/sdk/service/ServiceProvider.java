package com.kwad.sdk.service;

import android.content.Context;

import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.service.api.ExceptionReporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's service registry: the host context and the services the SDK start-up registers by interface.
 */
public final class ServiceProvider {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static volatile Context sContext;

    private ServiceProvider() {
    }

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static <T> void put(Class<T> type, T service) {
        if (service == null) {
            SERVICES.remove(type);
        } else {
            SERVICES.put(type, service);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) SERVICES.get(type);
    }

    public static Context getContext() {
        return sContext;
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    /** Hands an exception the SDK caught to the registered reporter, or logs it. */
    public static void reportSdkCaughtException(Throwable t) {
        ExceptionReporter reporter = get(ExceptionReporter.class);
        if (reporter != null) {
            reporter.gatherException(t);
        } else {
            Logger2.printStackTraceOnly(t);
        }
    }
}
