package com.bytedance.sdk.openadsdk.core.component.splash.load.result;

// A splash load's success as the preload callbacks type it (their success side carries no values yet).
public class SplashLoadResult {
}
