package com.kwad.components.ad.nativead;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obfuscator.runtime.strings.StringDecoder;
import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.core.n.a.c.a;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.core.animation.n;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.commercial.scene.d;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.bg;
import com.kwad.sdk.utils.bw;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeAdLoader {
    public static void loadNativeAd(KsScene scene, @NonNull final KsLoadManager.NativeAdListener listener) {
        final SceneImpl sceneImpl = SceneImpl.covert(scene);
        d.c(sceneImpl);
        final boolean isEnableAdCache = n.sA().b(sceneImpl, Base64DecoderKt.decode(new byte[]{}, 86));
        sceneImpl.setAdStyle(10000);
        KsAdLoadManager.d().a(new com.kwad.components.core.request.model.a.a_2().e(new ImpInfo(sceneImpl)).aL(isEnableAdCache).a(new com.kwad.components.core.request.d() {
            @Override
            public final void b(@NonNull AdResultData data) {
                final List nativeAds = new ArrayList<>();
                List<AdTemplate> adTemplateList = data.getAdTemplateList();
                d.a(sceneImpl, adTemplateList.size());
                for (AdTemplate adTemplate : adTemplateList) {
                    if (adTemplate != null) {
                        adTemplate.mAdScene = sceneImpl;
                        nativeAds.add(new d_2(adTemplate));
                    }
                }
                bw.runOnUiThread(new bg() {
                    @Override
                    public final void doTask() {
                        KsAdLoadManager.d().a(nativeAds);
                        listener.onNativeAdLoad(nativeAds);
                    }
                });
                try {
                    for (AdTemplate adTemplate : data.getAdTemplateList()) {
                        if (adTemplate != null) {
                            com.kwad.sdk.core.response.b.e.el(adTemplate);
                            try {
                                if (com.kwad.sdk.components.d.f(a.class) != null) {
                                    com.kwad.sdk.components.d.f(a.class);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public final void onError(final int errorCode, final String errorMessage) {
                bw.runOnUiThread(new bg() {
                    @Override
                    public final void doTask() {
                        Logger2.d(Base64DecoderKt.decode(new byte[]{}, 172), Base64DecoderKt.decode(new byte[]{}, 108) + String.format(StringDecoder.decode(new byte[]{}, 106), errorCode, errorMessage));
                        listener.onError(errorCode, errorMessage);
                    }
                });
            }
        }).rJ());
    }

    public static void loadNativeAd(String response, @NonNull final KsLoadManager.NativeAdListener listener) {
        if (n.sA().b(null, StringDecoder.decode(new byte[]{}, 118)) && n.sA().sB() == 1) {
            return;
        }
        if (TextUtils.isEmpty(response)) {
            bw.runOnUiThread(new bg() {
                @Override
                public final void doTask() {
                    Logger2.e(StringDecoder.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 254));
                    KsLoadManager.NativeAdListener nativeAdListener = listener;
                    com.kwad.sdk.core.network.e networkError = com.kwad.sdk.core.network.e.aBE;
                    nativeAdListener.onError(networkError.errorCode, networkError.msg);
                }
            });
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            final AdResultData adResultData = new AdResultData();
            adResultData.parseJson(jsonObject);
            if (adResultData.result != 1) {
                bw.runOnUiThread(new bg() {
                    @Override
                    public final void doTask() {
                        Logger2.e(StringDecoder.decode(new byte[]{}, 159), Base64DecoderKt.decode(new byte[]{}, 17) + String.format(Base64DecoderKt.decode(new byte[]{}, 222), Integer.valueOf(adResultData.result), adResultData.errorMsg));
                        KsLoadManager.NativeAdListener nativeAdListener = listener;
                        nativeAdListener.onError(adResultData.result, adResultData.errorMsg);
                    }
                });
                return;
            }
            if (!adResultData.isAdResultDataEmpty()) {
                final ArrayList nativeAds = new ArrayList();
                for (AdTemplate adTemplate : adResultData.getAdTemplateList()) {
                    if (adTemplate != null) {
                        nativeAds.add(new d_2(adTemplate));
                    }
                }
                bw.runOnUiThread(new bg() {
                    @Override
                    public final void doTask() {
                        listener.onNativeAdLoad(nativeAds);
                    }
                });
                return;
            }
            bw.runOnUiThread(new bg() {
                @Override
                public final void doTask() {
                    KsLoadManager.NativeAdListener nativeAdListener = listener;
                    int errorCode = com.kwad.sdk.core.network.e.aBE.errorCode;
                    String errorMsg = adResultData.testErrorMsg;
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = com.kwad.sdk.core.network.e.aBE.msg;
                    }
                    nativeAdListener.onError(errorCode, errorMsg);
                }
            });
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
            com.kwad.sdk.core.network.e networkError = com.kwad.sdk.core.network.e.aBD;
            listener.onError(networkError.errorCode, networkError.msg);
        }
    }
}
