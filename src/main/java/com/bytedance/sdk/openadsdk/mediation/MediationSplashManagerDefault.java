package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.mediation.manager.bridge.splash.api.MediationSplashManager;

// The mediation manager of a splash ad served without mediation
public class MediationSplashManagerDefault implements MediationSplashManager {
}
