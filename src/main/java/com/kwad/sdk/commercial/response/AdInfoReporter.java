/*
 * Validates ad templates and reports ad-level anomalies as sampled log events. checkTemplate
 * inspects one template field by field and calls reportTemplateEvent for each problem it finds, so
 * one template can produce several events; reportTemplateStatus is a fixed-action shortcut to the
 * same method. reportAdLlsid and reportAdError report against a scene instead, taking the business
 * type from the scene's ad style and recording its posId and the given llsid. All events here use
 * a 1% sample rate.
 */
package com.kwad.sdk.commercial.response;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ExceptionFormatter;

/**
 * 广告 Info 相关日志上报
 */
public final class AdInfoReporter {

    /**
     * A null scene drops the report silently, before anything is built.
     */
    public static void reportAdLlsid(@Nullable SceneImpl scene, long llsid, String logMsg) {
        if (scene == null) {
            return;
        }
        try {
            ReportManager.report(ReportBuilder.create()
                    .setCategory(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 175)).setSampleRate(0.01)
                    .setBusinessType(ReportConverter.fromAdStyle(scene.getAdStyle()))
                    .setTags(StringDecoder.decode(new byte[] {}, 101),
                            StringDecoder.decode(new byte[] {}, 226))
                    .setMessage(AdEventBuilder.create()
                            .setMessage(logMsg).setPosId(scene.posId).setLlsid(llsid)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * Runs independent checks in order: zero llsid, zero creative id, an invalid landing URL for
     * the operation type, then the first material feature. A failing check reports and the next
     * check still runs, except in the live branch below. Any exception thrown along the way is
     * caught and forwarded to ServiceProvider, which skips the checks after it.
     */
    public static void checkTemplate(@NonNull AdTemplate template) {
        try {

            if (template.llsid == 0L) {
                reportTemplateEvent(template,
                        Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 241), "");
            }

            if (AdInfoHelper2.getCreativeId(template) == 0L) {
                reportTemplateEvent(template,
                        StringDecoder.decode(new byte[] {},
                                138),
                        "");
            }

            AdInfo adInfo = AdInfoHelper2.getAdInfo(template);

            int operatorType = adInfo.adBaseInfo.adOperationType;
            // Operation type 1 checks the app download URL and type 2 the H5 URL; any other type
            // gets no URL check. Each report carries the offending URL as its message.
            if (operatorType == 1) {
                String downloadUrl = AdInfoHelper.getAppDownloadUrl(adInfo);
                if (ExceptionFormatter.isInvalidUrl(downloadUrl)) {
                    reportTemplateEvent(template, StringDecoder.decode(new byte[] {}, 151), downloadUrl);
                }
            } else if (operatorType == 2) {
                String h5Url = AdInfoHelper.getH5Url(adInfo);
                if (ExceptionFormatter.isInvalidUrl(h5Url)) {
                    reportTemplateEvent(template, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 90), h5Url);
                }
            }

            // Only the first material feature is checked. Types 1 and 2 validate its material URL;
            // type 3 instead checks the advertiser user id and the live stream id.
            AdInfo.AdMaterialInfo.MaterialFeature feature = AdInfoHelper.getFirstMaterialFeature(adInfo);
            int featureType = feature.featureType;
            String materialUrl = feature.materialUrl;
            if (featureType == 1) {
                if (ExceptionFormatter.isInvalidUrl(materialUrl)) {
                    reportTemplateEvent(template, StringDecoder.decode(new byte[] {}, 118), materialUrl);
                }
            } else if (featureType == 2) {
                if (ExceptionFormatter.isInvalidUrl(materialUrl)) {
                    reportTemplateEvent(template, StringDecoder.decode(new byte[] {}, 154), materialUrl);
                }
            } else if (featureType == 3) {
                long authorId = AdInfoHelper.getAdvertiserUserId(adInfo);
                String videoUrl = AdInfoHelper.getLiveStreamId(adInfo);
                // A zero advertiser id reports and returns, so the live stream id check is skipped
                // for that template.
                if (authorId == 0L) {
                    reportTemplateEvent(template,
                            StringDecoder.decode(new byte[] {}, 50),
                            "");
                    return;
                }
                // Catches both a null and an empty live stream id, and that value is passed along
                // as the message.
                if (TextUtils.isEmpty(videoUrl)) {
                    reportTemplateEvent(template, Base64DecoderKt.decodeAndDecrypt(new byte[] {},
                            66), videoUrl);

                }
            }
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * Builds one template-scoped event carrying the action, message and template. It has no catch
     * of its own, so a failure here reaches the caller; checkTemplate wraps its calls,
     * reportTemplateStatus does not.
     */
    public static void reportTemplateEvent(AdTemplate template, String action, String message) {
        ReportManager.report(ReportBuilder.create()
                .setCategory(StringDecoder.decode(new byte[] {}, 123))
                .setSampleRate(0.01)
                .setBusinessType(ReportConverter.fromTemplate(template))
                .setTags(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 228),
                        StringDecoder.decode(new byte[] {}, 28))
                .setMessage(CommercialConfigInfo.create()
                        .setAction(action).setMessage(message)
                        .setAdTemplate(template)));
    }

    public static void reportTemplateStatus(AdTemplate template, String message) {

        reportTemplateEvent(template,
                Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 10),
                message);
    }

    /**
     * Each report carries error code 100013, with the action as message and msg as detail. A null
     * scene returns without reporting.
     */
    public static void reportAdError(@Nullable SceneImpl scene, long llsid, String action, String msg) {
        if (scene == null) {
            return;
        }
        try {
            ReportManager.report(ReportBuilder.create()
                    .setCategory(StringDecoder.decode(new byte[] {}, 109))
                    .setSampleRate(0.01)
                    .setBusinessType(ReportConverter.fromAdStyle(scene.getAdStyle()))
                    .setTags(StringDecoder.decode(new byte[] {}, 227),
                            StringDecoder.decode(new byte[] {}, 12))
                    .setMessage(AdEventBuilder.create()
                            .setMessage(action).setDetail(msg).setErrorCode(100013)
                            .setPosId(scene.posId).setLlsid(llsid)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

}
