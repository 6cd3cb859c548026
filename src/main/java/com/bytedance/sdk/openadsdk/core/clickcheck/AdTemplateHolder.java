package com.bytedance.sdk.openadsdk.core.clickcheck;

// What holds an ad's click components: hands out the one of a given type
public interface AdTemplateHolder {
    <T> T getComponent(Class<T> type);
}
