/*
 * Process-wide singleton, made when the class loads, holding one SplashManager that holds one
 * SplashBidController; every caller of getInstance().getSplashManager().getBidController() gets
 * the same controller.
 */
package com.bytedance.sdk.openadsdk.core.inner;

import com.bytedance.sdk.openadsdk.core.settings.SplashBidController;

// The splash component's shared parts
public class SplashComponentProvider {
    private static final SplashComponentProvider INSTANCE = new SplashComponentProvider();

    private final SplashManager splashManager = new SplashManager();

    public static SplashComponentProvider getInstance() {
        return INSTANCE;
    }

    public SplashManager getSplashManager() {
        return splashManager;
    }

    // Holds the splash bid switch for the splash loaders
    public static class SplashManager {
        /**
         * Made together with the manager, so the one bid controller lives as long as the provider
         * singleton.
         */
        private final SplashBidController bidController = new SplashBidController();

        public SplashBidController getBidController() {
            return bidController;
        }
    }
}
