/*
 * A fixed set of named constants used like an enum: the private constructor allows no other
 * instances, so constants can be compared by identity.
 */
package com.bytedance.monitor.core;

/**
 * Kinds of report the monitor writes (crash, event, block, lag, start-up, foreground)
 */
public final class AppState {
    public static final AppState INSTANCE = new AppState("app");
    public static final AppState CRASH = new AppState("crash");
    public static final AppState EVENT = new AppState("event");
    public static final AppState BLOCK = new AppState("block");
    public static final AppState LAG = new AppState("lag");
    public static final AppState STARTUP = new AppState("startup");
    public static final AppState FOREGROUND = new AppState("foreground");

    private final String name;

    /**
     * Not reachable from outside, so only the seven constants above exist.
     */
    private AppState(String name) {
        this.name = name;
    }

    /**
     * getState and toString return the same name, so either one works in report text.
     */
    public String getState() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
