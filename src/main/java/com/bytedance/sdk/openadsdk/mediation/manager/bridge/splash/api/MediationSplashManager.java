package com.bytedance.sdk.openadsdk.mediation.manager.bridge.splash.api;

// The mediation side of a splash ad, as the splash hands it out
public interface MediationSplashManager {
}
