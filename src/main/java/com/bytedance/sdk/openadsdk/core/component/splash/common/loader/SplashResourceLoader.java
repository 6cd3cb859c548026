/*
 * Declares the single entry point through which picture and video material are fetched for an
 * answered splash ad.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.common.loader;

import com.bytedance.sdk.openadsdk.core.component.splash.common.callback.ResourceCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdResult;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashMaterialRequest;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdResult2;

// Loads a splash ad's picture or video material
public interface SplashResourceLoader {
    /**
     * Answers only through the callback, so the load may finish after this call returns.
     */
    void load(SplashMaterialRequest request, ResourceCallback<SplashAdResult, SplashAdResult2> callback);
}
