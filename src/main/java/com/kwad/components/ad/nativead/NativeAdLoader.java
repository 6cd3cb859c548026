/*
 * Loads native ads either by sending a scene-based request through KsAdLoadManager or by parsing a
 * server response string the caller already holds, and reports the outcome to a NativeAdListener.
 * Both paths turn each non-null AdTemplate into a d_2 object and hand the list to the listener
 * through ExceptionFormatter.runOnUiThread, so success and most errors reach the caller on the UI
 * thread. The scene path also reports the scene and the template count through SceneReporter and
 * tags each template with its scene. The string path checks a switch first, then maps empty,
 * failed or unparsable responses to error codes.
 */
package com.kwad.components.ad.nativead;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obfuscator.runtime.strings.StringDecoder;
import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.core.request.AdResultListener;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.core.request.model.builder.AdRequestBuilder;
import com.kwad.components.core.animation.AdSwitchManager;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.commercial.scene.SceneReporter;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeAdLoader {
    public static void loadNativeAd(KsScene scene, @NonNull final KsLoadManager.NativeAdListener listener) {
        // The scene is converted once, and the same SceneImpl is reported, given the style value,
        // and later stamped onto each returned template.
        final SceneImpl sceneImpl = SceneImpl.covert(scene);
        SceneReporter.reportScene(sceneImpl);
        // The switch result, looked up for this scene, decides whether the request is built with
        // setNeedBidRequest enabled.
        final boolean isEnableAdCache = AdSwitchManager.getInstance().isEnabled(sceneImpl, Base64DecoderKt.decode(new byte[]{}, 86));
        // Set before the ImpInfo is built from sceneImpl below.
        sceneImpl.setAdStyle(10000);
        KsAdLoadManager.getInstance().loadAd(new AdRequestBuilder().setImpInfo(new ImpInfo(sceneImpl)).setNeedBidRequest(isEnableAdCache).setResultListener(new AdResultListener() {
            @Override
            public final void onSuccess(@NonNull AdResultData data, boolean isCache) {
                final List nativeAds = new ArrayList<>();
                List<AdTemplate> adTemplateList = data.getAdTemplateList();
                // The count reported is the full list size, so null templates skipped below are
                // still counted; e.g. a list of three with one null reports 3 but delivers two
                // ads.
                SceneReporter.reportSceneNum(sceneImpl, adTemplateList.size());
                for (AdTemplate adTemplate : adTemplateList) {
                    if (adTemplate != null) {
                        // Tags the template with the request scene; the string-based overload
                        // below does not do this.
                        adTemplate.mAdScene = sceneImpl;
                        nativeAds.add(new d_2(adTemplate));
                    }
                }
                ExceptionFormatter.runOnUiThread(new AsyncTask2() {
                    @Override
                    public final void doTask() {
                        // The list goes to KsAdLoadManager.a before the listener sees it, and both
                        // run in the same posted task.
                        KsAdLoadManager.getInstance().a(nativeAds);
                        listener.onNativeAdLoad(nativeAds);
                    }
                });
                // Runs on the callback's thread right after the UI task is posted; every exception
                // here is swallowed, so a failure in this second pass never reaches the listener.
                try {
                    for (AdTemplate adTemplate : data.getAdTemplateList()) {
                        if (adTemplate != null) {
                            AdInfoHelper2.getAdInfo(adTemplate);
                            try {
                                if (com.kwad.sdk.components.ComponentManager.get(com.kwad.components.core.n.a.c.a.class) != null) {
                                    com.kwad.sdk.components.ComponentManager.get(com.kwad.components.core.n.a.c.a.class);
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
                // The error is logged and forwarded unchanged on the UI thread.
                ExceptionFormatter.runOnUiThread(new AsyncTask2() {
                    @Override
                    public final void doTask() {
                        Logger2.d(Base64DecoderKt.decode(new byte[]{}, 172), Base64DecoderKt.decode(new byte[]{}, 108) + String.format(StringDecoder.decode(new byte[]{}, 106), errorCode, errorMessage));
                        listener.onError(errorCode, errorMessage);
                    }
                });
            }
        }).build());
    }

    public static void loadNativeAd(String response, @NonNull final KsLoadManager.NativeAdListener listener) {
        // When this switch is on and sB() returns 1, the method returns at once and the listener
        // is never called.
        if (AdSwitchManager.getInstance().isEnabled(null, StringDecoder.decode(new byte[]{}, 118)) && AdSwitchManager.getInstance().sB() == 1) {
            return;
        }
        // TextUtils.isEmpty treats null and an empty string alike, so both report DATA_EMPTY.
        if (TextUtils.isEmpty(response)) {
            ExceptionFormatter.runOnUiThread(new AsyncTask2() {
                @Override
                public final void doTask() {
                    Logger2.e(StringDecoder.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 254));
                    KsLoadManager.NativeAdListener nativeAdListener = listener;
                    NetworkError networkError = NetworkError.DATA_EMPTY;
                    nativeAdListener.onError(networkError.errorCode, networkError.msg);
                }
            });
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            final AdResultData adResultData = new AdResultData();
            adResultData.parseJson(jsonObject);
            // Any result other than 1 is passed straight through as the error code, together with
            // the server's errorMsg.
            if (adResultData.result != 1) {
                ExceptionFormatter.runOnUiThread(new AsyncTask2() {
                    @Override
                    public final void doTask() {
                        Logger2.e(StringDecoder.decode(new byte[]{}, 159), Base64DecoderKt.decode(new byte[]{}, 17) + String.format(Base64DecoderKt.decode(new byte[]{}, 222), Integer.valueOf(adResultData.result), adResultData.errorMsg));
                        KsLoadManager.NativeAdListener nativeAdListener = listener;
                        nativeAdListener.onError(adResultData.result, adResultData.errorMsg);
                    }
                });
                return;
            }
            // A result of 1 with a non-empty payload delivers the ads; here templates are not
            // tagged with a scene and KsAdLoadManager is not told about them.
            if (!adResultData.isAdResultDataEmpty()) {
                final ArrayList nativeAds = new ArrayList();
                for (AdTemplate adTemplate : adResultData.getAdTemplateList()) {
                    if (adTemplate != null) {
                        nativeAds.add(new d_2(adTemplate));
                    }
                }
                ExceptionFormatter.runOnUiThread(new AsyncTask2() {
                    @Override
                    public final void doTask() {
                        listener.onNativeAdLoad(nativeAds);
                    }
                });
                return;
            }
            ExceptionFormatter.runOnUiThread(new AsyncTask2() {
                @Override
                public final void doTask() {
                    KsLoadManager.NativeAdListener nativeAdListener = listener;
                    // An empty payload with result 1 reports DATA_EMPTY's code, preferring
                    // testErrorMsg and falling back to DATA_EMPTY's own message when that is null
                    // or empty.
                    int errorCode = NetworkError.DATA_EMPTY.errorCode;
                    String errorMsg = adResultData.testErrorMsg;
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = NetworkError.DATA_EMPTY.msg;
                    }
                    nativeAdListener.onError(errorCode, errorMsg);
                }
            });
        } catch (JSONException e) {
            // Unlike the other outcomes, the parse error is delivered on the calling thread rather
            // than posted to the UI thread.
            Logger2.printStackTrace(e);
            NetworkError networkError = NetworkError.PARSE_ERROR;
            listener.onError(networkError.errorCode, networkError.msg);
        }
    }
}
