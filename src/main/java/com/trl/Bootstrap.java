package com.trl;

import registry.ServiceRegistry;

/** Starts what the analytics adapters call on: the service registry, filled once from the registered services. */
public final class Bootstrap {
    private static boolean started;

    private Bootstrap() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        // The registry looks its services up when its class is first used.
        ServiceRegistry.tracker.getClass();
    }
}
