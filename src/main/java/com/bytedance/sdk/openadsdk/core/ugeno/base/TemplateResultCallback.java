package com.bytedance.sdk.openadsdk.core.ugeno.base;

import android.view.View;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;

// The result of rendering a ugeno template: its root component, or the error
public interface TemplateResultCallback {
    void onError(int code, String message);

    void onSuccess(ViewComponent<View> component);
}
