package com.bytedance.sdk.openadsdk.core.component.splash.loader.impl;

import android.text.TextUtils;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.openadsdk.core.AdRequestManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.splash.common.callback.ResultCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.AdRequest;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdResult2;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdWrapper;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse3;
import com.bytedance.sdk.openadsdk.core.settings.ReportData;

public class SplashRequestLoader {
    private SplashAdResult2 result = new SplashAdResult2();
    private int maxRetry = 3;
    private final AdRequestManager adManager = SdkContext.getAdRequestManager();

    public void requestSplash(final AdRequest adReq, final ResultCallback<SplashAdWrapper, SplashAdResult2> callback) {
        if (this.adManager == null || adReq == null) {
            return;
        }
        this.result.setFromCache(false);
        this.adManager.requestAd(adReq.getAdModel(), adReq.getEventParams(), this.maxRetry, new AdRequestManager.RequestCallback() {
            @Override
            public void onSuccess(AdResponse3 response, ReportData report) {
                if (response != null && response.getData() != null) {
                    SplashAdWrapper wrapper = new SplashAdWrapper(response, false);
                    wrapper.setSendTime(report.getSendTime());
                    wrapper.setEndTime(report.getEndTime());
                    wrapper.setStartTime(report.getStartTime());
                    wrapper.setDelay(report.getDelay());
                    wrapper.setSplashConfig(adReq.getSplashConfig());
                    wrapper.setLoadScene(adReq.getLoadScene());
                    callback.onSuccess(wrapper);
                    return;
                }
                SplashRequestLoader.this.result.setErrorCode(1);
                SplashRequestLoader.this.result.setErrorMessage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10));
                callback.onFailure(SplashRequestLoader.this.result);
            }

            @Override
            public void onError(int errorCode, String errorMsg, ReportData report) {
                SplashRequestLoader.this.result.setErrorCode(errorCode);
                SplashRequestLoader.this.result.setServerCode(report != null ? report.getCode() : 0);
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113);
                }
                SplashRequestLoader.this.result.setErrorMessage(errorMsg);
                callback.onFailure(SplashRequestLoader.this.result);
            }
        });
    }
}
