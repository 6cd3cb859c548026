package com.bytedance.sdk.openadsdk.core.component.splash.callback;

// What a cached or preloaded splash tells its shower: shown, done, or failed with the error result.
public interface PreloadCallback<T, E> {
    void onShown();

    void onComplete();

    void onFail(E error);
}
