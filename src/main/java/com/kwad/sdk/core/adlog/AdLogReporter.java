package com.kwad.sdk.core.adlog;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.adlog.data.AdClickLogInfo;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import org.json.JSONObject;

public class AdLogReporter {

    @KsJson
    public static class ResultInfo extends BaseJsonModel {
        public int code;
        public String msg;
    }

    /** Reports that the page's extra reward was verified for the ad. */
    public static void reportExtraRewardVerified(AdTemplate adTemplate, boolean neoPage) {
        ReportManager.report(ReportBuilder.create().setBusinessType(ReportConverter.fromTemplate(adTemplate)).setMessage(adTemplate));
    }

    /** Reports an action of the ad (its action type), with the page's extra data. */
    public static void reportEvent(AdTemplate adTemplate, int actionType, JSONObject extData) {
        report(adTemplate, new LogBuilder().setActionType(actionType), extData);
    }

    public static void reportEvent(AdTemplate adTemplate, int actionType) {
        reportEvent(adTemplate, actionType, null);
    }

    /** The video was skipped to its end. */
    public static void reportSkip(AdTemplate adTemplate, JSONObject extData) {
        LogBuilder logBuilder = new LogBuilder();
        logBuilder.getLogInfo().skipType = 1;
        report(adTemplate, logBuilder, extData);
    }

    /** How far the video played, as the builder tells. */
    public static void reportProgress(AdTemplate adTemplate, JSONObject extData, LogBuilder logBuilder) {
        report(adTemplate, logBuilder, extData);
    }

    /** The ad's app was opened (1) or its market page (0), from the given scene. */
    public static void reportInstall(AdTemplate adTemplate, int opened, int sceneType) {
        LogBuilder logBuilder = new LogBuilder().setSceneType(sceneType);
        logBuilder.getLogInfo().openType = opened;
        report(adTemplate, logBuilder, null);
    }

    /** The ad's app install was started (1) from the install prompt. */
    public static void reportInstall(AdTemplate adTemplate, int opened) {
        LogBuilder logBuilder = new LogBuilder();
        logBuilder.getLogInfo().openType = opened;
        report(adTemplate, logBuilder, null);
    }

    /** The bar of the plain style (0) came over the video: the bar's start (149). */
    public static void reportCardShow(AdTemplate adTemplate, JSONObject extData) {
        reportEvent(adTemplate, 149, extData);
    }

    /** The video's progress: the action (1 playing, 14 ended), its position and percent, the time on screen. */
    public static void report(AdTemplate adTemplate, int actionType, long position, int percent, long showMillis, JSONObject extData) {
        LogBuilder logBuilder = new LogBuilder().setActionType(actionType).setPlayPosition(position).setPlayProgress(percent);
        logBuilder.getLogInfo().playDuration = showMillis;
        report(adTemplate, logBuilder, extData);
    }

    /** An item of the ad's page (its type) came on screen. */
    public static void reportItemShow(AdTemplate adTemplate, int itemType, JSONObject extData) {
        report(adTemplate, new LogBuilder().setItemType(itemType), extData);
    }

    /** The user pressed back on the ad's page. */
    public static void reportBackPressed(AdTemplate adTemplate) {
        LogBuilder logBuilder = new LogBuilder();
        logBuilder.getLogInfo().closeType = 1;
        report(adTemplate, logBuilder, null);
    }

    /** The video went on under the plain bar (150). */
    public static void reportCardResume(AdTemplate adTemplate, JSONObject extData) {
        reportEvent(adTemplate, 150, extData);
    }

    /** Reports the builder's log of the ad, with the page's extra data. */
    public static void report(AdTemplate adTemplate, LogBuilder logBuilder, JSONObject extData) {
        try {
            AdClickLogInfo logInfo = logBuilder.getLogInfo();
            logInfo.adTemplate = adTemplate;
            logInfo.extraJson = extData;
            ReportManager.report(ReportBuilder.create().setBusinessType(ReportConverter.fromTemplate(adTemplate)).setMessage(logInfo));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /** A link of the ad's page opened another app; the link and where it came from. */
    public static void reportSuccess(AdTemplate adTemplate, String url, int sourceType, JSONObject extData) {
        reportLinkLaunch(adTemplate, url, sourceType, 1, extData);
    }

    /** A link of the ad's page failed to open another app. */
    public static void reportFailure(AdTemplate adTemplate, String url, int sourceType, JSONObject extData) {
        reportLinkLaunch(adTemplate, url, sourceType, 0, extData);
    }

    private static void reportLinkLaunch(AdTemplate adTemplate, String url, int sourceType, int launched, JSONObject extData) {
        LogBuilder logBuilder = new LogBuilder();
        logBuilder.getLogInfo().deepLink = url;
        logBuilder.getLogInfo().deepLinkFlag = launched;
        logBuilder.getLogInfo().sourceType = sourceType;
        report(adTemplate, logBuilder, extData);
    }
}
