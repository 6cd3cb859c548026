package com.bytedance.sdk.openadsdk.core.component.splash.common.callback;

// A splash loader's answer: the loaded value or the error result.
public interface ResultCallback<T, E> {
    void onSuccess(T data);

    void onFailure(E error);
}
