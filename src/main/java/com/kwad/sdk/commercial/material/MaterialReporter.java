/*
 * Reports ad material loading progress and failures as sampled log events. Each public method
 * builds a CommercialReportInfo carrying a stage number and the material URL, then passes it
 * through sendEvent, which attaches the template and hands a ReportBuilder to ReportManager.
 * Stages 1 to 5 go out at a 1% sample rate; the error path, recorded as stage 6 with error code
 * 100007, goes out at 10%. Every public method catches any Throwable and forwards it to
 * ServiceProvider, so reporting never throws into the caller.
 */
package com.kwad.sdk.commercial.material;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

/**
 * 素材相关日志上报
 */
public final class MaterialReporter {

    /**
     * Always passes false, so every stage event is sampled at 0.01.
     */
    private static void reportEvent(AdTemplate template, AdCommercialInfo info) {
        sendEvent(template, false, info);
    }

    public static void reportMaterialError(AdTemplate template, String url, String msg) {
        try {
            // Stage 6 is the failure stage; passing true makes this report ten times as likely to
            // be kept as a stage event (0.1 versus 0.01).
            sendEvent(template, true, CommercialReportInfo.create().setStage(6).setUrl(url).setErrorCode(100007)
                    .setErrorMsg(msg));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportMaterialStage1(AdTemplate template, String url) {
        try {
            reportEvent(template, CommercialReportInfo.create().setStage(1).setUrl(url));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportMaterialStage2(AdTemplate template, String url) {
        try {
            reportEvent(template, CommercialReportInfo.create().setStage(2).setUrl(url));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportMaterialStage3(AdTemplate template, String url) {
        try {
            reportEvent(template, CommercialReportInfo.create().setStage(3).setUrl(url));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportMaterialStage4(AdTemplate template, String url) {
        try {
            reportEvent(template, CommercialReportInfo.create().setStage(4).setUrl(url));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportMaterialStage5(AdTemplate template, String url) {
        try {
            reportEvent(template, CommercialReportInfo.create().setStage(5).setUrl(url));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * The template is set on info before the builder runs, so the message and the business type,
     * both derived from the same template, describe one ad. The boolean only selects the sample
     * rate here.
     */
    private static void sendEvent(AdTemplate template, boolean realtime, AdCommercialInfo info) {
        info.setAdTemplate(template);

        ReportManager.report(ReportBuilder.create()
                .setCategory(StringDecoder.decode(new byte[] {}, 26))
                .setSampleRate(realtime ? 0.1 : 0.01)
                .setBusinessType(ReportConverter.fromTemplate(template))
                .setTags(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 144),
                        StringDecoder.decode(new byte[] {}, 209))
                .setMessage(info));
    }
}
