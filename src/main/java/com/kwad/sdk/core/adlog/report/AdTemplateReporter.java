/*
 * Sends template-level outcome reports through ReportManager, each built as an AdLogResult
 * carrying the template, a code and an event number (fail 1, show 2, H5 error 3, H5 4, play 5).
 * The shared send marks results that come with a retry record, and it picks category, sample rate
 * and threshold by an importance flag. The H5, H5 error and play reports are important, while show
 * and both fail overloads take the non-important path. Every public method catches any Throwable
 * and forwards it to ServiceProvider instead of letting it escape.
 */
package com.kwad.sdk.core.adlog.report;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import androidx.annotation.Nullable;

import com.OO.OOO.oo.O;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.core.adlog.retry.AdLogRecord;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class AdTemplateReporter {
    /**
     * Non-important path, which uses a sample rate of 0.0001 and a threshold of 0.01.
     */
    private static void send(AdTemplate adTemplate, @Nullable AdLogRecord adLogRecord, AdLogResult adLogResult) {
        send(adTemplate, adLogRecord, false, adLogResult);
    }

    public static void reportShowEvent(AdTemplate adTemplate, int code, AdLogRecord adLogRecord) {
        try {
            send(adTemplate, adLogRecord, AdLogResult.create().setEvent(2).setCode(code).setAdTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportH5Event(AdTemplate adTemplate, int code, String message, int stage, String detail, AdLogRecord adLogRecord) {
        try {
            send(adTemplate, adLogRecord, true, AdLogResult.create().setEvent(4).setCode(code).setMessage(message).setStage(stage).setDetail(detail).setAdTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportH5ErrorEvent(AdTemplate adTemplate, int code, String message, int stage, String detail, AdLogRecord adLogRecord) {
        try {
            send(adTemplate, adLogRecord, true, AdLogResult.create().setEvent(3).setCode(code).setMessage(message).setStage(stage).setDetail(detail).setAdTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    private static void send(AdTemplate adTemplate, @Nullable AdLogRecord adLogRecord, boolean important, AdLogResult adLogResult) {
        // The record is optional: only when it is present is the result flagged as a retry with
        // its retry count, and otherwise neither field is set.
        if (adLogRecord != null) {
            adLogResult.setRetryFlag(1).setRetryCount(adLogRecord.retryCount);
        }
        // Importance switches three settings together: the category, the sample rate (0.01 versus
        // 0.0001, that is one in a hundred against one in ten thousand) and the threshold (1.0
        // versus 0.01).
        ReportManager.report(ReportBuilder.create().setCategory(important ? ooO0OOoO.ooO0OOoO(new byte[]{}, 164) : O.ooO0OOoO(new byte[]{}, 137)).setSampleRate(important ? 0.01d : 1.0E-4d).setThreshold(important ? 1.0d : 0.01d).setBusinessType(ReportConverter.fromTemplate(adTemplate)).setTags(ooO0OOoO.ooO0OOoO(new byte[]{}, 239), O.ooO0OOoO(new byte[]{}, 249)).setMessage(adLogResult));
    }

    public static void reportPlayEvent(AdTemplate adTemplate, int code, String message, int stage, String detail, AdLogRecord adLogRecord) {
        try {
            send(adTemplate, adLogRecord, true, AdLogResult.create().setEvent(5).setCode(code).setMessage(message).setStage(stage).setDetail(detail).setAdTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportFailEvent(AdTemplate adTemplate, int code, AdLogRecord adLogRecord) {
        try {
            send(adTemplate, adLogRecord, AdLogResult.create().setEvent(1).setCode(code).setAdTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Goes through the non-important path even though it carries message and detail like the
     * important H5 and play reports.
     */
    public static void reportFailEvent(AdTemplate adTemplate, int code, String message, int stage, String detail, AdLogRecord adLogRecord) {
        try {
            send(adTemplate, adLogRecord, AdLogResult.create().setEvent(5).setCode(code).setMessage(message).setStage(100004).setDetail(detail).setAdTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
