/*
 * Accumulates the fields of one ad click log record through chained setters, each writing straight
 * into a single AdClickLogInfo owned by the builder and returning the builder so calls can be
 * strung together. getLogInfo hands out that same instance rather than a snapshot, so setters
 * called afterwards still change what the caller holds. Most setters simply overwrite a field.
 * addTrackLog appends to a lazily created event detail, and setAdEventDetail replaces that detail
 * outright, so calling it after addTrackLog drops the entries already added.
 */
package com.kwad.sdk.core.adlog.data;

import O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO;

import com.kwad.sdk.callback.ResultCallback;
import com.kwad.sdk.core.adlog.AdEventParams;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.utils.ClickUtils;
import com.kwad.sdk.utils.TouchUtils;

public final class LogBuilder {
    /**
     * Created once per builder and never reassigned; every setter mutates this object in place, so
     * one builder describes exactly one record.
     */
    private final AdClickLogInfo logInfo = new AdClickLogInfo();

    /**
     * Returns the live instance, not a copy, so a caller that keeps it sees any later setter calls
     * on this builder.
     */
    public final AdClickLogInfo getLogInfo() {
        return this.logInfo;
    }

    public final LogBuilder setTimestamp(long timestamp) {
        this.logInfo.timestamp = timestamp;
        return this;
    }

    /**
     * Replaces the whole event detail object, including any track logs that addTrackLog had
     * already put into the previous one.
     */
    public final LogBuilder setAdEventDetail(AdEventParams.AdEventDetail adEventDetail) {
        this.logInfo.eventDetail = adEventDetail;
        return this;
    }

    public final LogBuilder setResultCode(int resultCode) {
        this.logInfo.resultCode = resultCode;
        return this;
    }

    public final LogBuilder setClickScene(int clickScene) {
        this.logInfo.clickScene = clickScene;
        return this;
    }

    public final LogBuilder setClickArea(int clickArea) {
        this.logInfo.clickArea = clickArea;
        return this;
    }

    public final LogBuilder setDownloadSource(int downloadSource) {
        this.logInfo.downloadSource = downloadSource;
        return this;
    }

    public final LogBuilder setActionType(int actionType) {
        this.logInfo.actionType = actionType;
        return this;
    }

    /** Where the touch on the ad went down and up. */
    public final LogBuilder setTouchCoords(TouchUtils.TouchCoords touchCoords) {
        this.logInfo.touchCoords = touchCoords;
        return this;
    }

    public final LogBuilder setClickType(int clickType) {
        this.logInfo.clickType = clickType;
        return this;
    }

    /** What the click came from. */
    public final LogBuilder setClickSource(int clickSource) {
        this.logInfo.clickSource = clickSource;
        return this;
    }

    /** 1 a phone, 2 a tablet. */
    public final LogBuilder setDeviceType(int deviceType) {
        this.logInfo.deviceType = deviceType;
        return this;
    }

    /** The video's position, in milliseconds, and the percent played. */
    public final LogBuilder setPlayPosition(long position) {
        this.logInfo.playPosition = position;
        return this;
    }

    public final LogBuilder setPlayProgress(int percent) {
        this.logInfo.playProgress = percent;
        return this;
    }

    /** The video's length, in seconds. */
    public final LogBuilder setDurationSeconds(int seconds) {
        this.logInfo.videoDuration = seconds;
        return this;
    }

    /** How long the video played, in seconds. */
    public final LogBuilder setPlayedSeconds(int seconds) {
        this.logInfo.playDuration = seconds;
        return this;
    }

    public final LogBuilder setItemType(int itemType) {
        this.logInfo.itemType = itemType;
        return this;
    }

    public final LogBuilder setItemIndex(int itemIndex) {
        this.logInfo.itemIndex = itemIndex;
        return this;
    }

    public final LogBuilder setEntryType(int entryType) {
        this.logInfo.entryType = entryType;
        return this;
    }

    public final LogBuilder setElementType(int elementType) {
        this.logInfo.elementType = elementType;
        return this;
    }

    public final LogBuilder setPositionType(int positionType) {
        this.logInfo.positionType = positionType;
        return this;
    }

    /**
     * Delegates to AdClickLogInfo's own setter instead of assigning a field, unlike the other
     * setters in this builder.
     */
    public final LogBuilder setSourceType(int sourceType) {
        this.logInfo.setSourceType(sourceType);
        return this;
    }

    public final LogBuilder setSceneType(int sceneType) {
        this.logInfo.sceneType = sceneType;
        return this;
    }

    public final LogBuilder setContentIndex(int contentIndex) {
        this.logInfo.contentIndex = contentIndex;
        return this;
    }

    public final LogBuilder setPageType(int pageType) {
        this.logInfo.pageType = pageType;
        return this;
    }

    public final LogBuilder setContentType(int contentType) {
        this.logInfo.contentType = contentType;
        return this;
    }

    public final LogBuilder setPayload(String payload) {
        this.logInfo.payload = payload;
        return this;
    }

    public final LogBuilder setActionName(String actionName) {
        this.logInfo.actionName = actionName;
        return this;
    }

    public final LogBuilder setActionValue(String actionValue) {
        this.logInfo.actionValue = actionValue;
        return this;
    }

    public final LogBuilder setElementText(String elementText) {
        this.logInfo.elementText = elementText;
        return this;
    }

    public final LogBuilder setClickInfo(ClickUtils.ClickInfo clickInfo) {
        this.logInfo.clickInfo = clickInfo;
        return this;
    }

    public final LogBuilder setRatio(double ratio) {
        this.logInfo.ratio = ratio;
        return this;
    }

    /**
     * Builds extraText from the two ints in one step; a second call overwrites the earlier text
     * rather than appending to it.
     */
    public final LogBuilder setExtraText(int first, int second) {
        AdClickLogInfo adClickLogInfo = this.logInfo;
        // joins both values with a separator
        StringBuilder builder = ooO0OOoO.oO0000oO(first);
        adClickLogInfo.extraText = ooO0OOoO.oOo00o(new byte[]{}, 251, builder, second);
        return this;
    }

    /**
     * Adds one track entry for the given template, action, extra text and callback to the event
     * detail, creating that detail first when none is set. Repeated calls all land in the same
     * detail object.
     */
    public final LogBuilder addTrackLog(AdTemplate adTemplate, String action, String extra, ResultCallback<AdTrackLog> resultCallback) {
        AdClickLogInfo adClickLogInfo = this.logInfo;
        // Lazy creation means a builder that never logs a track entry keeps eventDetail null,
        // while a detail supplied earlier through setAdEventDetail is reused rather than replaced.
        if (adClickLogInfo.eventDetail == null) {
            adClickLogInfo.eventDetail = new AdEventParams.AdEventDetail();
        }
        this.logInfo.eventDetail.add(adTemplate, action, extra, resultCallback);
        return this;
    }
}
