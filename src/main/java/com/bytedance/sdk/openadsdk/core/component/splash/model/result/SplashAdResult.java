package com.bytedance.sdk.openadsdk.core.component.splash.model.result;

import com.bytedance.sdk.component.adexpress.template.model.TemplateConfig;

// The material a splash view binds: its countdown length and the template its card renders with
public class SplashAdResult {
    private final int countdownTime;
    private final TemplateConfig templateConfig;

    public SplashAdResult(int countdownTime, TemplateConfig templateConfig) {
        this.countdownTime = countdownTime;
        this.templateConfig = templateConfig;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public TemplateConfig getTemplateConfig() {
        return templateConfig;
    }
}
