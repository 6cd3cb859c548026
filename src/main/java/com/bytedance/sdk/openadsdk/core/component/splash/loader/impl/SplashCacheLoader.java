package com.bytedance.sdk.openadsdk.core.component.splash.loader.impl;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.AdRequestManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.splash.common.callback.ResultCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.callback.SplashLoadController;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.AdRequest;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdResult2;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdWrapper;
import com.bytedance.sdk.openadsdk.core.component.splash.preload.SplashLoader;
import com.bytedance.sdk.openadsdk.core.logging2.LogSetup;
import com.bytedance.sdk.openadsdk.core.rules.AdLoadTask;
import com.bytedance.sdk.openadsdk.core.preload.rules.LoadCallback;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdEventParams;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.text.codec.runtime.StringDecoder;

public class SplashCacheLoader {
    private boolean cacheEnabled;
    private SplashAdResult2 result = new SplashAdResult2();
    private AdLoadTask cacheStore = new AdLoadTask(4);
    private SplashLoader provider = null;
    private AdSlot adSource = null;
    private String slotId = null;

    public SplashCacheLoader(SplashLoader provider) {
        this.provider = provider;
        provider.prepare();
        this.cacheEnabled = SdkContext.getSettings().isCacheCheckEnabled();
    }

    public void loadSplash(AdRequest adRequestModel, final ResultCallback<SplashAdWrapper, SplashAdResult2> callback) {
        if (adRequestModel == null || callback == null) {
            return;
        }
        this.result.setFromCache(true);
        this.adSource = adRequestModel.getAdModel();
        this.slotId = adRequestModel.getSlotId();
        AdEventParams eventParams = adRequestModel.getEventParams();
        if (SplashLoadController.isAdValid(this.adSource, eventParams)) {
            this.result.setErrorCode(1);
            this.result.setErrorMessage(StringDecoder.decode(new byte[0], 211));
            callback.onFailure(this.result);
            return;
        }
        fetchAd(this.slotId, callback);
    }

    private void fetchAd(String mSlotID, final ResultCallback<SplashAdWrapper, SplashAdResult2> callback) {
        final long startTs = System.currentTimeMillis();
        this.provider.loadWithCallback(this.result, mSlotID, new SplashLoader.Callback2() {
            @Override
            public void onSuccess(final SplashAdWrapper adWrap) {
                LogSetup.logWarn(StringDecoder.decode(new byte[0], 61), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 78)).append(System.currentTimeMillis() - startTs).toString());
                if (callback == null) {
                    return;
                }
                if (adWrap == null || adWrap.getAdInfo() == null) {
                    if (adWrap == null) {
                        SplashCacheLoader.this.result.setErrorCode(1);
                        SplashCacheLoader.this.result.setErrorMessage(StringDecoder.decode(new byte[0], 231));
                        callback.onFailure(SplashCacheLoader.this.result);
                        return;
                    }
                    SplashCacheLoader.this.result.setErrorCode(1);
                    SplashCacheLoader.this.result.setErrorMessage(Base64DecoderKt.decodeAndDecrypt(new byte[0], 68));
                    callback.onFailure(SplashCacheLoader.this.result);
                    return;
                }
                AdInfo4 adInfo = adWrap.getAdInfo();
                SplashCacheLoader.this.cacheStore.setStartTime(startTs);
                SplashCacheLoader.this.cacheStore.setEndTime(System.currentTimeMillis());
                SplashCacheLoader.this.cacheStore.load(adInfo, new LoadCallback() {
                    @Override
                    public void onComplete() {
                        if (SplashCacheLoader.this.isCacheEnabled()) {
                            SplashCacheLoader.this.sendSplashResult(adWrap, callback);
                        } else {
                            callback.onSuccess(adWrap);
                        }
                    }

                    @Override
                    public void onSkip() {
                        callback.onSuccess(adWrap);
                    }

                    @Override
                    public void onCheckResult(boolean render, long cost) {
                        if (render) {
                            callback.onSuccess(adWrap);
                        } else {
                            SplashCacheLoader.this.result.setErrorCode(22);
                            SplashCacheLoader.this.result.setErrorMessage(StringDecoder.decode(new byte[0], 91));
                            callback.onFailure(SplashCacheLoader.this.result);
                        }
                    }
                });
            }

            @Override
            public void onFailure() {
                LogSetup.logWarn(StringDecoder.decode(new byte[0], 211), StringDecoder.decode(new byte[0], 85));
                if (callback == null) {
                    return;
                }
                callback.onFailure(SplashCacheLoader.this.result);
            }
        });
    }

    private void sendSplashResult(SplashAdWrapper adWrap, ResultCallback<SplashAdWrapper, SplashAdResult2> callback) {
        checkAdCache(adWrap, callback);
    }

    private void checkAdCache(final SplashAdWrapper adWrap, final ResultCallback<SplashAdWrapper, SplashAdResult2> callback) {
        if (callback == null) {
            return;
        }
        final long startTs = System.currentTimeMillis();
        final AdInfo4 ad = adWrap.getAdInfo();
        SdkContext.getAdRequestManager().checkCache(ad.getUniqueKey(), ad.getAdId(), new AdRequestManager.CacheCheckCallback() {
            @Override
            public void onResult(boolean availableResource, long directoryKey, long direCacheSize) {
                AdEventReporter.reportAdStatus(SplashCacheLoader.this.adSource, availableResource, directoryKey, direCacheSize, System.currentTimeMillis() - startTs, 4);
                if (availableResource) {
                    callback.onSuccess(adWrap);
                    return;
                }
                SplashCacheLoader.this.result.setErrorCode(22);
                SplashCacheLoader.this.result.setErrorMessage(StringDecoder.decode(new byte[0], 170));
                SplashCacheLoader.this.result.setDirectoryKey(directoryKey);
                callback.onFailure(SplashCacheLoader.this.result);
            }
        });
    }

    private boolean isCacheEnabled() {
        return this.cacheEnabled;
    }
}
