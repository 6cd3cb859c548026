package com.bytedance.sdk.openadsdk.core.ugeno.base;

import app.core.cache.AppExecutors;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.sdk.openadsdk.core.deeplink.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

// The ugeno view's answer to its click check: a result is told to the user on the main thread; either way the
// view then wires the ad's own click listener
public class AdClickAction implements AdClickHandler.ActionListener {
    public final BaseUgenoView view;
    private final AdInfo4 adInfo;
    private final ViewComponent widget;

    public AdClickAction(BaseUgenoView view, AdInfo4 adInfo, ViewComponent widget) {
        this.view = view;
        this.adInfo = adInfo;
        this.widget = widget;
    }

    @Override
    public void onResult(String action, boolean ok) {
        AppExecutors.mainHandler.post(new ToastRunnable(this, ok, action));
        BaseUgenoView.callSetupAdListener(view, adInfo, widget);
    }

    @Override
    public void onDismiss() {
        BaseUgenoView.callSetupAdListener(view, adInfo, widget);
    }
}
