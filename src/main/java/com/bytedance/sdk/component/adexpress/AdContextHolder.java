package com.bytedance.sdk.component.adexpress;

import android.content.Context;

/**
 * The host's context as the express render reaches it: the host sets a context provider at start.
 */
public class AdContextHolder {

    public interface ContextProvider {
        Context getContext();
    }

    private static final AdContextHolder INSTANCE = new AdContextHolder();
    private static volatile boolean debug;
    private static volatile boolean enabled;

    private volatile ContextProvider contextProvider;

    public static AdContextHolder getInstance() {
        return INSTANCE;
    }

    public ContextProvider getContextProvider() {
        return contextProvider;
    }

    public void setContextProvider(ContextProvider provider) {
        this.contextProvider = provider;
    }

    public static Context getContext() {
        ContextProvider provider = INSTANCE.contextProvider;
        return provider == null ? null : provider.getContext();
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    /** Whether template values resolve through the template's own path scheme (set by the host). */
    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
