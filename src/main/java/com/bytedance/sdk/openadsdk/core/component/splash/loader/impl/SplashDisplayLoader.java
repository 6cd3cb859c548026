package com.bytedance.sdk.openadsdk.core.component.splash.loader.impl;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.net.AdError2;
import com.bytedance.sdk.component.net.MaterialEventListener;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.splash.common.callback.ResourceCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.common.loader.SplashResourceLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdResult;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdResult2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashMaterialRequest;
import com.bytedance.sdk.openadsdk.core.device2.MaterialLoader;
import com.bytedance.sdk.openadsdk.core.device2.ParamUtils;
import com.bytedance.sdk.openadsdk.core.logging2.LogSetup;
import com.bytedance.sdk.openadsdk.core.material.model.SplashMaterialModel;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.playback.VideoCacheManager;
import com.bytedance.sdk.openadsdk.upload.MaterialInfo;
import com.text.codec.runtime.StringDecoder;

public class SplashDisplayLoader implements SplashResourceLoader {
    private SplashAdResult2 result = new SplashAdResult2();

    private boolean isVideoRequest(SplashMaterialRequest request) {
        AdInfo4 ad;
        if (request != null && (ad = request.getAdInfo()) != null) {
            int reportMode = ad.getReportMode();
            if (reportMode == 3 || reportMode == 4) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void load(final SplashMaterialRequest request, final ResourceCallback<SplashAdResult, SplashAdResult2> callback) {
        if (request == null || callback == null) {
            return;
        }
        this.result.setLoadInfo(request.getLoadInfo());
        this.result.setAdInfo(request.getAdInfo());
        if (SdkContext.getSettings().getSplashLoadType(request.getSlotId()) == 4) {
            SplashAdResult result = new SplashAdResult(request.getAdInfo(), request.getLoadInfo());
            result.setVideo(false);
            result.setSplashConfig(request.getSplashConfig());
            result.setLoadSource(request.getLoadScene());
            callback.onSuccess(result);
            return;
        }
        MaterialInfo reportSourceModel = request.getMaterialInfo();
        if (reportSourceModel == null) {
            this.result.setErrorCode(2);
            this.result.setErrorMessage(Base64DecoderKt.decodeAndDecrypt(new byte[0], 225));
            this.result.setVideo(false);
            callback.onFailure(this.result);
            return;
        }
        LogSetup.logWarn(Base64DecoderKt.decodeAndDecrypt(new byte[0], 185), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 44)).append(request.getAdInfo().getBrandName()).toString());
        MaterialLoader.loadMaterial(reportSourceModel, request.getWidth(), request.getHeight(), new MaterialLoader.LoadCallback() {
            @Override
            public void onSuccess(SplashMaterialModel material, AdError2 adError2) {
                SplashAdResult result2 = new SplashAdResult(material, request.getAdInfo(), request.getLoadInfo());
                result2.setVideo(false);
                result2.setSplashConfig(request.getSplashConfig());
                result2.setLoadScene(request.getLoadScene());
                if (adError2 != null) {
                    result2.setMaterialUrl(adError2.getUrl());
                    result2.setStatusCode(adError2.getStatusCode());
                    result2.setParam(ParamUtils.getParam(adError2.getUrl()));
                    if (adError2.getTiming() != null) {
                        result2.setLoadStart(adError2.getTiming().getStartTime());
                        result2.setLoadEnd(adError2.getTiming().getEndTime());
                        result2.setFromCache(adError2.getTiming().isFromCache());
                    }
                }
                callback.onSuccess(result2);
            }

            @Override
            public void onFailed() {
                SplashDisplayLoader.this.result.setErrorCode(2);
                SplashDisplayLoader.this.result.setErrorMessage(StringDecoder.decode(new byte[0], 196));
                SplashDisplayLoader.this.result.setVideo(false);
                callback.onFailure(SplashDisplayLoader.this.result);
            }
        }, VideoCacheManager.getMediaCachePath(), 4, new MaterialEventListener() {
            @Override
            @ATSMethod(1)
            public void onEvent(int eventType, Object params) {
                if (eventType == 3 && SplashDisplayLoader.checkVideoType(SplashDisplayLoader.this, request)) {
                    SplashAdResult result2 = new SplashAdResult(request.getAdInfo(), request.getLoadInfo());
                    result2.setVideo(false);
                    result2.setSplashConfig(request.getSplashConfig());
                    result2.setLoadSource(request.getLoadScene());
                    result2.setEarlyResult(true);
                    result2.setComplete(false);
                    callback.onUpdate(result2);
                }
            }
        }, true);
    }

    public static boolean checkVideoType(SplashDisplayLoader loader, SplashMaterialRequest request) {
        return loader.isVideoRequest(request);
    }
}
