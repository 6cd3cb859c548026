/*
 * Carries every attribute an ad log entry can have, from click, page and app data to video
 * progress and deep-link results, as one JSON model. AdLogReporter takes an instance from a
 * LogBuilder, sets only the fields its event needs, then attaches the template and extra JSON
 * before passing it to ReportManager. Fields an event does not set keep 0, false or null.
 */
package com.kwad.sdk.core.adlog.data;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.adlog.AdEventParams;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.ClickUtils;
import com.kwad.sdk.utils.TouchUtils;

import org.json.JSONObject;

@KsJson
public class AdClickLogInfo extends BaseJsonModel {
    /**
     * Set by AdLogReporter.report on each entry it sends, overwriting whatever was there.
     */
    public AdTemplate adTemplate;
    /**
     * The page's extra data; null when a report method is called without it, as
     * reportEvent(adTemplate, actionType) does.
     */
    public JSONObject extraJson;
    public int clickType;
    public int clickArea;
    public int clickScene;
    public int interactionType;
    public int pageScene;
    public int pageSource;
    public String pageUrl;
    public long pageTimestamp;
    public int clickDuration;
    public long blockStartTime;
    public int adnType;
    public String adnName;
    public String landingPageUrl;
    public String h5Url;
    public String appPackageName;
    public int appStatus;
    public int appSize;
    public int adnMaterialType;
    public String adnMaterialUrl;
    public int adStyle;
    public int templateType;
    public String pkgName;
    public int adSource;
    public String appName;
    public int adxType;
    public int downloadSource;
    public int videoDuration;
    public String iconUrl;
    public String appDesc;
    public int appVersion;
    public int interactionMode;
    public String titleText;
    public String descText;
    /**
     * reportInstall copies its opened argument here unchanged; entries from other report methods
     * leave 0.
     */
    public int openType;
    public int openWay;
    public long sessionId;
    public long timeStamp;
    public long entryId;
    public int cardType;
    public int showStyle;
    public int downloadStatus;
    /**
     * reportSkip sets 1 for a video skipped to its end; other entries leave 0.
     */
    public int skipType;
    public AdEventParams.AdEventDetail eventDetail;
    public int playMode;
    /**
     * Copied from the showMillis argument of AdLogReporter's progress report; other entries leave
     * 0.
     */
    public long playDuration;
    public int endCardType;
    /**
     * reportBackPressed sets 1; other entries leave 0.
     */
    public int closeType;
    public int actionBarType;
    public double ratio;
    /**
     * The link an ad page tried to open; reportSuccess sets deepLinkFlag to 1 and reportFailure to
     * 0, both through reportLinkLaunch, which also fills sourceType.
     */
    public String deepLink;
    public int deepLinkFlag;
    public int sourceType;
    public int adxResult;
    public int pageDisplayType;
    public int ctaType;
    public int priority;
    public int miniAppType;
    public int pageStyle;
    public String extraString;
    public int type;
    public JsonModel model;
    public long timestamp;
    public int resultCode;
    public int actionType;
    public int itemType;
    public int itemIndex;
    public int entryType;
    public int elementType;
    public int positionType;
    public int sceneType;
    public int contentIndex;
    public int pageType;
    public int contentType;
    public String payload;
    public String actionName;
    public String actionValue;
    public String elementText;
    public String extraText;
    public ClickUtils.ClickInfo clickInfo;
    public TouchUtils.TouchCoords touchCoords;
    public int clickSource;
    public int deviceType;
    public long playPosition;
    public int playProgress;

    public AdEventParams.AdEventDetail getEventDetail() {
        return eventDetail;
    }

    /**
     * setEventDetail and setSourceType return nothing, unlike the chained setSceneType and
     * setReportEnabled, so they cannot continue a chain.
     */
    public void setEventDetail(AdEventParams.AdEventDetail eventDetail) {
        this.eventDetail = eventDetail;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /** Whether the page reports its clicks (1) or not (0). */
    public int reportEnabled;

    public static AdClickLogInfo create() {
        return new AdClickLogInfo();
    }

    public AdClickLogInfo setSceneType(int sceneType) {
        this.sceneType = sceneType;
        return this;
    }

    public AdClickLogInfo setReportEnabled(int reportEnabled) {
        this.reportEnabled = reportEnabled;
        return this;
    }
}
