/*
 * Turns retry-queue ad log records into sampled diagnostic reports. Each public method tags an
 * AdLogReport with a fixed type code (click 1, retry 2, commit 3, download 4, progress 5, play 6,
 * install 7) and the caller's subtype. It then passes the report to a shared send that copies
 * record and config fields into it and hands it to ReportManager. Commit, install and play are
 * sent as important and always kept; the rest are sampled at one in ten. Every public entry point
 * catches any Throwable and forwards it to ServiceProvider, so reporting never throws back into
 * the caller.
 */
package com.kwad.sdk.core.adlog.report;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.core.adlog.data.AdClickLogInfo;
import com.kwad.sdk.core.adlog.retry.AdLogConfig;
import com.kwad.sdk.core.adlog.retry.AdLogRecord;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class AdLogReporter {
    /**
     * Non-important shortcut, which ends up with a sample rate of 0.1.
     */
    private static void send(AdLogRecord adLogRecord, AdLogConfig adLogConfig, AdLogReport adLogReport) {
        send(adLogRecord, adLogConfig, false, adLogReport);
    }

    public static void reportRetryEvent(AdLogRecord adLogRecord, AdLogConfig adLogConfig, int subType) {
        try {
            send(adLogRecord, adLogConfig, AdLogReport.create().setType(2).setSubType(subType));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportCommitEvent(AdLogRecord adLogRecord, AdLogConfig adLogConfig, int subType) {
        try {
            send(adLogRecord, adLogConfig, true, AdLogReport.create().setType(3).setSubType(subType));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportDownloadEvent(AdLogRecord adLogRecord, AdLogConfig adLogConfig, int subType) {
        try {
            send(adLogRecord, adLogConfig, AdLogReport.create().setType(4).setSubType(subType));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportInstallEvent(AdLogRecord adLogRecord, AdLogConfig adLogConfig, int subType) {
        try {
            send(adLogRecord, adLogConfig, true, AdLogReport.create().setType(7).setSubType(subType));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Fills the report from the record's AdClickLogInfo: adSource becomes the status, and retry
     * count, request type and extra info come from the record, while show and click type come from
     * the config. A null record or null adLogData throws here, and the calling public method
     * catches it.
     */
    private static void send(AdLogRecord adLogRecord, AdLogConfig adLogConfig, boolean important, AdLogReport adLogReport) {
        AdClickLogInfo adClickLogInfo = adLogRecord.adLogData;
        AdTemplate adTemplate = adClickLogInfo.adTemplate;
        adLogReport.setStatus(adClickLogInfo.adSource).setRetryCount(adLogRecord.retryCount).setRequestType(adLogRecord.requestType).setExtraInfo(adLogRecord.extraInfo).setShowType(adLogConfig.showType).setClickType(adLogConfig.clickType).setAdTemplate(adTemplate);
        // The sample rate is 1.0 for important events and 0.1 otherwise, so roughly one in ten
        // retry, download, progress or click reports is kept. The business type is derived from
        // the same template that is attached to the message.
        ReportManager.report(ReportBuilder.create().setCategory(O.ooO0OOoO(new byte[]{}, 202)).setSampleRate(important ? 1.0d : 0.1d).setBusinessType(ReportConverter.fromTemplate(adTemplate)).setTags(ooO0OOoO.ooO0OOoO(new byte[]{}, 230), ooO0OOoO.ooO0OOoO(new byte[]{}, 171)).setMessage(adLogReport));
    }

    /**
     * Play and progress are the only reports in this class that carry a duration; play is
     * important, while progress is sampled.
     */
    public static void reportPlayEvent(AdLogRecord adLogRecord, AdLogConfig adLogConfig, int subType, long duration) {
        try {
            send(adLogRecord, adLogConfig, true, AdLogReport.create().setType(6).setSubType(subType).setDuration(duration));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportClickEvent(AdLogRecord adLogRecord, AdLogConfig adLogConfig, int subType) {
        try {
            send(adLogRecord, adLogConfig, AdLogReport.create().setType(1).setSubType(subType));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportProgressEvent(AdLogRecord adLogRecord, AdLogConfig adLogConfig, int subType, long duration) {
        try {
            send(adLogRecord, adLogConfig, AdLogReport.create().setType(5).setSubType(subType).setDuration(duration));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
