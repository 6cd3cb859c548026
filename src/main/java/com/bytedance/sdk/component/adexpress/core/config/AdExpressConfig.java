package com.bytedance.sdk.component.adexpress.core.config;

import android.os.Handler;
import android.os.Looper;

/**
 * Settings of the express render supplied by the host: the handler its UI work is posted to (the main
 * thread's unless the host sets another).
 */
public class AdExpressConfig {

    public interface HandlerProvider {
        Handler getHandler();
    }

    private static final AdExpressConfig INSTANCE = new AdExpressConfig();

    private volatile HandlerProvider handlerProvider = new HandlerProvider() {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public Handler getHandler() {
            return main;
        }
    };

    public static AdExpressConfig getInstance() {
        return INSTANCE;
    }

    public HandlerProvider getHandlerProvider() {
        return handlerProvider;
    }
}
