/*
 * Builds and sends an ad event when a click is checked, combining touch details from the click
 * record, screen metrics and extra parameters. After one report, check returns at once until
 * setSent(false) is called; it also skips while the attached playback status is 1. Otherwise it
 * reads a flag and extras from the incoming map, builds the touch event if none was set, marks
 * itself sent and passes everything to EventReporter, with mode 2 when the click record disallows
 * the click and 1 otherwise. markPlayed and markPageLoaded set state that is copied into the built
 * event.
 */
package com.bytedance.sdk.openadsdk.core.clickcheck.guard;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.view.View;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.clickcheck.AdTemplateHolder;
import com.bytedance.sdk.openadsdk.core.clickcheck.ClickCheckBase;
import com.bytedance.sdk.openadsdk.core.counter.DailyCounter;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdSwitchConfig2;
import com.bytedance.sdk.openadsdk.core.settings.ClickRecord;
import com.bytedance.sdk.openadsdk.core.settings.TouchInfo;
import com.bytedance.sdk.openadsdk.core.video.playback2.PlaybackInfo;

import java.util.HashMap;
import java.util.Map;

public class VideoStatsReporter extends ClickCheckBase {
    public boolean skipValidation;
    public TouchInfo statsEvent;
    public String action;
    public Map<String, Object> extraParams;
    /**
     * Set by check just before reporting; while true, check returns immediately.
     */
    private boolean sent = false;
    private PlaybackInfo videoStatus;
    /**
     * -1 until markPageLoaded sets it to 1; passed to the event's source type.
     */
    private int loadState = -1;
    /**
     * -1 means no value; buildStatsEvent uses it once and resets it to -1.
     */
    private int cachedState = -1;
    private String tag;

    public VideoStatsReporter() {
    }

    /**
     * Reads a stored timestamp, with 0 meaning none, in which case one entry is dropped from
     * extraParams. Otherwise the difference from System.currentTimeMillis is merged in; a stored
     * 1,000 read at 3,500 gives 2,500.
     */
    private void reportDuration() {
        DiskCache diskCache = PrefsStore.getDiskCache();
        long savedTime = diskCache.getLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63), 0L);
        if (savedTime == 0) {
            if (extraParams != null) {
                extraParams.remove(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95));
                return;
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - savedTime;
        HashMap<String, Object> durationParams = new HashMap<>();
        durationParams.put(StringDecoder.decodeString(new byte[]{}, 153), Long.valueOf(elapsed));
        addExtraParams(durationParams);
        diskCache.getLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101), 0L);
    }

    public Map<String, Object> getExtraParams() {
        return this.extraParams;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Gathers touch data from the click record, the down and up views and the display metrics into
     * a TouchInfo.
     */
    public TouchInfo buildStatsEvent() {
        // The cached state is used once and then reset.
        int state = cachedState;
        // After markPlayed, the first build passes state 1 and any later build passes -1.
        if (state != -1) {
            cachedState = -1;
        } else {
            state = -1;
        }
        // Density values are read from the context given at construction.
        float density = DisplayUtils.getDensity(context);
        int densityDpi = DisplayUtils.getDensityDpi(context);
        float scaledDensity = DisplayUtils.getScaledDensity(context);
        View downView = clickRecord.getDownView();
        View upView = clickRecord.getUpView();
        return new TouchInfo.Builder().setType(clickRecord.getType()).
                setTouchSize(clickRecord.getTouchSize()).
                setTapCount(clickRecord.getTapCount()).
                setPressure(clickRecord.getPressure()).
                setAreaType(clickRecord.getAreaType()).
                setDisplayType(clickRecord.getDisplayType()).
                setDownPoint(DisplayUtils.getLocationOnScreenIfVisible(downView)).
                setClickPoint(DisplayUtils.getLocationOnScreenIfVisible(upView)).
                setUpPoint(DisplayUtils.getViewSize(downView)).
                setPointerPoint(DisplayUtils.getViewSize(upView)).
                setUpPoint(clickRecord.getUpPoint()).
                setPointerPoint(clickRecord.getPointerPoint()).
                setTouchSize(clickRecord.getPointCount()).
                setReportFlag(clickRecord.isReported()).
                setAreaType(AdSdkManager.getSettings().isEnabled() ? 1 : 2).
                setSourceTag(tag).
                setScale(density).
                setDisplayType(densityDpi).
                setDensity(scaledDensity).
                setType(state).
                setSourceType(loadState).
                setExtraType(clickRecord.getExtraType()).
                setExtraData(clickRecord.getExtraData()).
                setSourceTag(clickRecord.getSourceTag()).
                build();
    }

    public void setSkipValidation(boolean skipValidation) {
        this.skipValidation = skipValidation;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public void markPageLoaded() {
        this.loadState = 1;
    }

    public void setAction(String str) {
        this.action = str;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void markPlayed() {
        this.cachedState = 1;
    }

    public void setStatsEvent(TouchInfo touchInfo) {
        this.statsEvent = touchInfo;
    }

    public VideoStatsReporter(AdInfo4 adInfo, Context context) {
        this.adInfo = adInfo;
        this.context = context;
        this.extraParams = new HashMap<>();
    }

    @Override
    public int check(final Map<String, Object> map, AdTemplateHolder holder) {
        boolean alreadySent = sent;
        int reportMode = 1;
        if (alreadySent) {
            return 0;
        }
        PlaybackInfo playbackInfo = videoStatus;
        // A playback status of 1 skips the report without marking it sent, so a later check can
        // still report.
        if (playbackInfo != null && playbackInfo.getStatus() == 1) {
            return 0;
        }
        // A missing click record is replaced so the isAllowed call below always has an object.
        if (clickRecord == null) {
            clickRecord = new ClickRecord();
        }
        boolean eventFlag = false;
        // For these three actions cachedState becomes 0 unless markPlayed already set 1, so an
        // event built below carries 0 or 1 rather than -1.
        if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103).equals(action) || Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107).equals(action) || StringDecoder.decodeString(new byte[]{}, 225).equals(action)) {
            cachedState = cachedState == 1 ? 1 : 0;
        }
        // Only a Boolean value sets the flag; anything else leaves it false.
        Object flagObject = map.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154));
        if (flagObject instanceof Boolean) {
            eventFlag = ((Boolean) flagObject).booleanValue();
        }
        // An event supplied through setStatsEvent is kept; otherwise one is built now, using up
        // cachedState.
        if (statsEvent == null) {
            statsEvent = buildStatsEvent();
        }
        Object durationFlag = map.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83));
        // Duration is added only when the map holds Boolean true under this key.
        if (durationFlag instanceof Boolean ? ((Boolean) durationFlag).booleanValue() : false) {
            reportDuration();
        }
        // The key's presence is enough; its value is not read.
        if (map.containsKey(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233))) {
            extraParams.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25));
        }
        // The handler's count is added only when the ad passes the switch check, its material type
        // is under the daily limit and a handler exists.
        if (AdSwitchConfig2.isReady(adInfo) && !DailyCounter.isOverLimit(String.valueOf(AdUtils.getMaterialType(adInfo))) && adInfo.getEventHandler() != null) {
            extraParams.put(StringDecoder.decodeString(new byte[]{}, 113), adInfo.getEventHandler().getCount());
        }
        Object firstExtra = map.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140));
        // Only Integer values are copied, each under a different key in extraParams.
        if (firstExtra != null && firstExtra instanceof Integer) {
            this.extraParams.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), firstExtra);
        }
        Object secondExtra = map.get(StringDecoder.decodeString(new byte[]{}, 20));
        if (secondExtra != null && secondExtra instanceof Integer) {
            this.extraParams.put(StringDecoder.decodeString(new byte[]{}, 32), secondExtra);
        }
        // Marked sent before reporting, so a second check returns early even if the report call
        // throws.
        setSent(true);
        // Mode 2 marks a click the record disallows; every other click reports with mode 1.
        if (!clickRecord.isAllowed()) {
            reportMode = 2;
        }
        EventReporter.reportAdEventFull(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143), adInfo, statsEvent, action, eventFlag, extraParams, reportMode, skipValidation);
        return 0;
    }

    /**
     * With no map yet the caller's map is adopted by reference; otherwise its entries are merged,
     * overwriting equal keys.
     */
    public void addExtraParams(final Map<String, Object> map) {
        if (extraParams == null) {
            extraParams = map;
        } else {
            extraParams.putAll(map);
        }
    }

    public void setVideoStatus(PlaybackInfo playbackInfo) {
        videoStatus = playbackInfo;
    }

    /**
     * Merges into the existing extras rather than replacing them.
     */
    public void setExtras(Map<String, Object> extras) {
        addExtraParams(extras);
    }
}
