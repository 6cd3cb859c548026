/*
 * Sends ad commercial status reports through ReportManager, each tied to an ad template. Public
 * entry points build a CommercialStatus with a fixed status number (1, 2, 4 and 5 for plain
 * events, 3 and 6 for errors) plus component key and position, then hand it to send, which
 * attaches the template and wraps it in a ReportBuilder. Error calls go out at a sample rate of
 * 0.1 and plain events at 0.01. Each public method catches any Throwable and forwards it to
 * ServiceProvider.reportSdkCaughtException, so a reporting failure never reaches the caller.
 */
package com.kwad.sdk.commercial.error;

import app.codec.Base64DecoderKt;

import com.protect.string.codec.StringDecoder;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class AdErrorReporter {
    /**
     * Status 1 event; it goes through report, so it is non-urgent and sampled at 0.01.
     */
    public static void reportEventOne(
            AdTemplate adTemplate, int position, String componentKey) {
        try {
            report(adTemplate, CommercialStatus.create()
                    .setStatus(1).setComponentKey(componentKey)
                    .setPosition(position));
        } catch (Throwable tr) {
            ServiceProvider.reportSdkCaughtException(tr);
        }
    }

    public static void reportEventTwo(
            AdTemplate adTemplate, int position, String componentKey) {
        try {
            report(adTemplate, CommercialStatus.create()
                    .setStatus(2).setComponentKey(componentKey)
                    .setPosition(position));
        } catch (Throwable tr) {
            ServiceProvider.reportSdkCaughtException(tr);
        }
    }

    public static void reportEventFour(
            AdTemplate adTemplate, int position, String componentKey) {
        try {
            report(adTemplate, CommercialStatus.create()
                    .setStatus(4).setComponentKey(componentKey)
                    .setPosition(position));
        } catch (Throwable tr) {
            ServiceProvider.reportSdkCaughtException(tr);
        }
    }

    public static void reportEventFive(
            AdTemplate adTemplate, int position, String componentKey) {
        try {
            report(adTemplate, CommercialStatus.create()
                    .setStatus(5).setComponentKey(componentKey)
                    .setPosition(position));
        } catch (Throwable tr) {
            ServiceProvider.reportSdkCaughtException(tr);
        }
    }

    /**
     * Status 3 with the fixed error code 100009; the fieldId argument becomes the error message,
     * and the report is sent as urgent.
     */
    public static void reportError(
            AdTemplate adTemplate, int position, String componentKey, String fieldId) {
        try {
            send(adTemplate, true, CommercialStatus.create()
                    .setStatus(3).setComponentKey(componentKey)
                    .setPosition(position).setErrorCode(100009).setErrorMsg(fieldId));
        } catch (Throwable tr) {
            ServiceProvider.reportSdkCaughtException(tr);
        }
    }

    /**
     * Status 6 carries the caller's own error code and message, unlike reportError's fixed code,
     * and is also sent as urgent.
     */
    public static void reportErrorWithCode(
            AdTemplate adTemplate, int position, String componentKey, int errorCode, String errorMsg) {
        try {
            send(adTemplate, true, CommercialStatus.create()
                    .setStatus(6).setComponentKey(componentKey)
                    .setPosition(position).setErrorCode(errorCode).setErrorMsg(errorMsg));
        } catch (Throwable tr) {
            ServiceProvider.reportSdkCaughtException(tr);
        }
    }

    /**
     * Non-urgent shortcut shared by the four plain event methods.
     */
    private static void report(AdTemplate adTemplate, AdCommercialInfo info) {
        send(adTemplate, false, info);
    }

    // Urgent reports are sampled at a higher rate than regular ones.
    private static void send(
            AdTemplate adTemplate, boolean urgent, AdCommercialInfo info) {
        // The template is set on the info before it becomes the message, so the message carries
        // the same template from which the business type is derived below.
        info.setAdTemplate(adTemplate);
        // Both paths share the category and tags; only the sample rate depends on urgent: 0.1 for
        // errors against 0.01 for events, a tenfold difference.
        ReportManager.report(ReportBuilder.create()
                .setCategory(StringDecoder.decode(new byte[]{}, 143))
                .setSampleRate(urgent ? 0.1 : 0.01)
                .setBusinessType(ReportConverter.fromTemplate(adTemplate))
                .setTags(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16))
                .setMessage(info));
    }
}
