/*
 * Sends real-time telemetry for interstitial ads. Each static method fills a new
 * InterstitialRealTimeInfo with the fields its event needs. It then wraps that info in a
 * ReportBuilder with a category, two tags, a 1.0 sample rate, the interstitial business type and
 * the default log type, and passes it to ReportManager.report. The methods share no state and can
 * be called in any order. Each one forwards any Throwable to
 * ServiceProvider.reportSdkCaughtException, so a failed report never reaches the caller.
 */
package com.kwad.components.ad.interstitial.report.realtime;

import app.codec.Base64DecoderKt;

import com.text.strings.codec.StringDecoder;
import com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

public final class InterstitialRealTimeReporter {

    /**
     * Holder idiom: INSTANCE is built in the static block when InstanceHolder is first
     * initialized, and JVM class initialization runs that block once, so concurrent first calls
     * all receive the same object.
     */
    public static final class InstanceHolder {
        private static final InterstitialRealTimeReporter INSTANCE;

        public static InterstitialRealTimeReporter getInstance() {
            return InstanceHolder.INSTANCE;
        }

        static {
            final InterstitialRealTimeReporter instance = new InterstitialRealTimeReporter();
            INSTANCE = instance;
        }
    }

    /**
     * Delegates to the holder, so the instance is created only on the first call here or to
     * InstanceHolder.getInstance.
     */
    public static InterstitialRealTimeReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    private InterstitialRealTimeReporter() {
    }

    /**
     * 上报渲染类型
     */
    public static void reportRenderType(AdTemplate adTemplate) {
        // Building the info and sending it both sit inside the try, so a lookup failure skips the
        // report entirely rather than sending a partial one.
        try {
            final InterstitialRealTimeInfo interstitialRealTimeInfo = new InterstitialRealTimeInfo();
            // The render type is read through a chain of field accesses. If adMatrixInfo, adDataV2
            // or interstitialCardInfo is null, this throws NullPointerException, the catch takes
            // it, and nothing is reported.
            interstitialRealTimeInfo.setRenderType(AdInfoHelper2.getAdInfo(adTemplate).adMatrixInfo.adDataV2.interstitialCardInfo.renderType);
            interstitialRealTimeInfo.setAdTemplate(adTemplate);
            ReportManager.report(ReportBuilder
                    .create()
                    .setCategory(StringDecoder.decode(new byte[]{}, 168))
                    .setSampleRate(1.0)
                    .setTags(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170))
                    .setBusinessType(BusinessType.AD_INTERSTITIAL)
                    .setMessage(interstitialRealTimeInfo)
                    .setLogType(com.kwai.adclient.kscommerciallogger.model.LogType.DEFAULT));
        } catch (Throwable throwable) {
            // Failures go to the SDK's own exception channel instead of propagating, so telemetry
            // cannot break the ad flow.
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * 上报广告模板
     */
    public static void reportTemplate(AdTemplate adTemplate) {
        try {
            final InterstitialRealTimeInfo interstitialRealTimeInfo = new InterstitialRealTimeInfo();
            // Carries only the template; render type and error fields stay unset.
            interstitialRealTimeInfo.setAdTemplate(adTemplate);
            ReportManager.report(ReportBuilder
                    .create()
                    .setCategory(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153))
                    .setSampleRate(1.0)
                    .setTags(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 195))
                    .setBusinessType(BusinessType.AD_INTERSTITIAL)
                    .setMessage(interstitialRealTimeInfo)
                    .setLogType(com.kwai.adclient.kscommerciallogger.model.LogType.DEFAULT));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * 上报网络错误
     */
    public static void reportNetworkError(NetworkError networkError) {
        try {
            final InterstitialRealTimeInfo interstitialRealTimeInfo = new InterstitialRealTimeInfo();
            // Only the error code is copied and no template is attached, so this report is not
            // tied to a particular ad. A null networkError throws here and ends in the catch.
            interstitialRealTimeInfo.setErrorCode(networkError.errorCode);
            ReportManager.report(ReportBuilder
                    .create()
                    .setCategory(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242))
                    .setSampleRate(1.0)
                    .setTags(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161))
                    .setBusinessType(BusinessType.AD_INTERSTITIAL)
                    .setMessage(interstitialRealTimeInfo)
                    .setLogType(com.kwai.adclient.kscommerciallogger.model.LogType.DEFAULT));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * 上报素材错误
     */
    public static void reportMaterialError(String msg,AdTemplate adTemplate) {
        try {
            // The AdInfo is resolved first because the material URL is derived from it, not from
            // the template directly.
            final AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
            final InterstitialRealTimeInfo interstitialRealTimeInfo = new InterstitialRealTimeInfo();
            interstitialRealTimeInfo.setAdTemplate(adTemplate);
            interstitialRealTimeInfo.setErrorMsg(msg);
            // Records which creative asset failed next to the message, so the report points at the
            // material as well as the ad.
            interstitialRealTimeInfo.setMaterialUrl(AdInfoHelper.getMaterialUrl(adInfo));
            ReportManager.report(ReportBuilder
                    .create()
                    .setCategory(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173))
                    .setSampleRate(1.0)
                    .setTags(StringDecoder.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 35))
                    .setBusinessType(BusinessType.AD_INTERSTITIAL)
                    .setMessage(interstitialRealTimeInfo)
                    .setLogType(com.kwai.adclient.kscommerciallogger.model.LogType.DEFAULT));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * 上报错误信息
     */
    public static void reportErrorMessage(String msg,AdTemplate adTemplate) {
        try {
            final InterstitialRealTimeInfo interstitialRealTimeInfo = new InterstitialRealTimeInfo();
            interstitialRealTimeInfo.setAdTemplate(adTemplate);
            // Same fields as reportMaterialError minus the material URL, for errors not tied to
            // one asset.
            interstitialRealTimeInfo.setErrorMsg(msg);
            ReportManager.report(ReportBuilder
                    .create()
                    .setCategory(StringDecoder.decode(new byte[]{}, 7))
                    .setSampleRate(1.0)
                    .setTags(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80))
                    .setBusinessType(BusinessType.AD_INTERSTITIAL)
                    .setMessage(interstitialRealTimeInfo)
                    .setLogType(com.kwai.adclient.kscommerciallogger.model.LogType.DEFAULT));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }
}
