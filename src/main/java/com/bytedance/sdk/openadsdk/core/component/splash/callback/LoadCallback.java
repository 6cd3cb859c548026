package com.bytedance.sdk.openadsdk.core.component.splash.callback;

import com.bytedance.sdk.openadsdk.core.component.splash.common.callback.ResultCallback;

// The load controller's callback to its loaders: their failure answer is its onError.
public abstract class LoadCallback<T, E> implements ResultCallback<T, E> {

    public abstract void onError(E error);

    @Override
    public void onFailure(E error) {
        onError(error);
    }
}
