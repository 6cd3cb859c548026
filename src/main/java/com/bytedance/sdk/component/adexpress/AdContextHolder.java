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
}
