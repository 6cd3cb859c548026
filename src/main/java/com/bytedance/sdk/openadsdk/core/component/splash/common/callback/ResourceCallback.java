package com.bytedance.sdk.openadsdk.core.component.splash.common.callback;

// A splash resource loader's answer: the loaded material, an early result while it still loads, or the error result.
public interface ResourceCallback<T, E> {
    void onSuccess(T data);

    void onUpdate(T data);

    void onFailure(E error);
}
