/*
 * Builds and sends reporting events for a reward video activity, combining a bound ad model and
 * scene label with extra data drawn from the hosting activity. bindAd must run first, because
 * every report reads the adModel and logTag fields it sets, and reportCountEvent dereferences
 * adModel directly. Play, end card, page, bundle and error reports put a JSON body together and
 * hand EventReporter a listener that adds ad info to that body when it fills the outgoing event.
 * View clicks go through onViewClick to handleButtonClick, which sends a per-view event and then a
 * detailed click report for the same set of view ids.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;

import android.os.Bundle;
import android.view.View;

import com.guard.text.codec.EncodedText;
import com.bytedance.component.sdk.annotation.DungeonFlag;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.ClickRecord;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;
import com.bytedance.sdk.openadsdk.core.settings.TouchInfo;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.report.AdEvent;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;
import com.bytedance.sdk.openadsdk.common.util.AdInfoAppender;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the activity for its whole life and uses it for video position, report info and extras
 * settings.
 */
public class RewardEventReporter  {

    private AdInfo4 adModel;
    private String logTag;
    private View adView;
    private final TTBaseVideoActivity activity;
    /**
     * Set by the first bindAd call; after that the bound fields are not replaced.
     */
    private boolean bound = false;

    public RewardEventReporter(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * True when no model is bound or SettingsConfig.getMinInterval returns anything other than 1;
     * click reports are skipped in either case.
     */
    private boolean isAdUnavailable() {
        if (adModel == null) {
            return true;
        }
        if (SettingsConfig.getMinInterval(adModel) != 1) {
            return true;
        }
        return false;
    }

    /**
     * The common info is added when this method is called, while AdInfoAppender adds ad info
     * later, only when EventReporter invokes the listener's fill.
     */
    public void reportPlayEvent() {
        final JSONObject playTrackUrls = fillCommonInfo(new JSONObject());
        EventReporter.sendWithListener(adModel, logTag, EncodedText.decode(new byte[]{}, 10), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                AdInfoAppender.append(playTrackUrls, adModel);
                json.put(EncodedText.decode(new byte[]{}, 176), playTrackUrls);
            }
        });
    }

    /**
     * Returns null if reading the video controller throws before the object is created, or a
     * partly filled object if a put fails after that.
     */
    @DungeonFlag
    public JSONObject buildVideoProgressJson() {
        JSONObject progressJson = null;
        try {
            long position = activity.getVideoController().getCurrentPosition();
            int progress = activity.getVideoController().getProgress();

            progressJson = new JSONObject();
            progressJson.put(decodeAndDecrypt(new byte[]{}, 219), position);
            progressJson.put(EncodedText.decode(new byte[]{}, 136), progress);
        } catch (Throwable ignored) {
            // Best effort: whatever was built so far is returned.
        }
        return progressJson;
    }

    /**
     * Same pattern as reportPlayEvent: common info now, ad info appended when the listener fills
     * the event.
     */
    public void reportEndcardEvent() {
        final JSONObject endcardTrackUrls = fillCommonInfo(new JSONObject());
        EventReporter.sendWithListener(adModel, logTag, decodeAndDecrypt(new byte[]{}, 213), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                AdInfoAppender.append(endcardTrackUrls, adModel);
                json.put(decodeAndDecrypt(new byte[]{}, 193), endcardTrackUrls);
            }
        });
    }

    /**
     * Only the first call takes effect; a second call with a different model returns without
     * changing anything.
     */
    public void bindAd(AdInfo4 model, String sceneLabel, View contentView) {
        if (bound) {
            return;
        }
        bound = true;
        this.adModel = model;
        this.logTag = sceneLabel;
        this.adView = contentView;
    }

    /**
     * Sends the click report only for the listed view ids, which are the same ids
     * handleButtonClick sends events for; any other id returns without reporting.
     */
    @DungeonFlag
    private void reportButtonClick(View view, ClickRecord record) {
        if (isAdUnavailable() || adModel == null) {
            return;
        }
        if (view == null) {
            return;
        }

        // Only these click targets are reported as ad clicks.
        if (view.getId() == 2114387615 || view.getId() == 2114387636 || view.getId() == 2114387881 ||
            view.getId() == 2114387799 || view.getId() == 2114387655 || view.getId() == 2114387931 ||
            view.getId() == 2114387964 || view.getId() == 2114387836 || view.getId() == 2114387648 ||
            view.getId() == 2114387870) {

            // Screen density values are read from the SDK context and go into the touch info
            // alongside the click record's pointer data.
            int densityDpi = DisplayUtils.getDensityDpi(SdkContext.getContext());
            float density = DisplayUtils.getDensity(SdkContext.getContext());
            float scaledDensity = DisplayUtils.getScaledDensity(SdkContext.getContext());

            TouchInfo touchInfo = new TouchInfo.Builder()
                    .setType(record.getType())
                    .setTouchSize(record.getTouchSize())
                    .setTapCount(record.getTapCount())
                    .setPressure(record.getPressure())
                    .setDownTime(System.currentTimeMillis())
                    .setUpTime(0)
                    .setDownPoint(DisplayUtils.getLocationOnScreenIfVisible(adView))
                    .setClickPoint(DisplayUtils.getLocationOnScreenIfVisible(null))
                    .setUpPoint(DisplayUtils.getViewSize(adView))
                    .setPointerPoint(DisplayUtils.getViewSize(null))
                    .setUpY(record.getUpY()).setUpX(record.getUpX())
                    .setDownY(record.getDownY())
                    .setDisplayType(record.getDisplayType())
                    .setAreaType(AdSdkManager.getConfig().isEnabled() ? 1 : 2)
                    .setDisplayType(densityDpi)
                    .setDensity(density).setScale(scaledDensity).build();
            // The touch info is sent together with the activity's event extras; the boolean
            // arguments and the -1 are passed through exactly as given here.
            EventReporter.reportAdEventFull(EncodedText.decode(new byte[]{}, 191), adModel, touchInfo, logTag, true, activity.getEventExtra(), -1, false);
        }
    }
    /**
     * Picks one event per view id, and some ids also attach the current video progress; after that
     * reportButtonClick always runs, including for ids that matched no branch here.
     */
    @DungeonFlag
    private void handleButtonClick(View view, ClickRecord record) {
        if (view == null) {
            return;
        }

        if (view.getId() == 2114387615) {
            sendEvent(decodeAndDecrypt(new byte[]{}, 74), null);
        } else if (view.getId() == 2114387636) {
            sendEvent(EncodedText.decode(new byte[]{}, 57), null);
        } else if (view.getId() == 2114387881) {
            sendEvent(decodeAndDecrypt(new byte[]{}, 187), null);
        } else if (view.getId() == 2114387799) {
            sendEvent(EncodedText.decode(new byte[]{}, 34), null);
        } else if (view.getId() == 2114387655 || view.getId() == 2114387931 || view.getId() == 2114387964) {
            sendEvent(decodeAndDecrypt(new byte[]{}, 155), buildVideoProgressJson());
        } else if (view.getId() == 2114387648) {
            sendEvent(EncodedText.decode(new byte[]{}, 191), buildVideoProgressJson());
        } else if (view.getId() == 2114387870) {
            sendEvent(EncodedText.decode(new byte[]{}, 59), buildVideoProgressJson());
        }

        reportButtonClick(view, record);
    }

    /**
     * A null argument returns null. Without a report info provider the object comes back
     * unchanged, and if the provider throws, the exception is logged and the object is returned
     * with whatever was added before the failure.
     */
    public JSONObject fillCommonInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            if (activity.getReportInfoProvider() != null) {
                json.put(EncodedText.decode(new byte[]{}, 162), activity.getReportInfoProvider().getReportValue());
                activity.getReportInfoProvider().appendReportInfo(json);
            }
        } catch (Exception e) {
            LogUtils.printException(e);
        }
        return json;
    }

    /**
     * Map counterpart of fillCommonInfo, without its exception handling, so failures from the
     * provider reach the caller.
     */
    public void fillCommonMap(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        if (activity.getReportInfoProvider() != null) {
            map.put(EncodedText.decode(new byte[]{}, 44), activity.getReportInfoProvider().getReportValue());
            activity.getReportInfoProvider().appendReportInfoToMap(map);
        }
    }

    /**
     * Same pattern as reportPlayEvent, under the page event name and body key.
     */
    public void reportPageEvent() {
        final JSONObject pageTrackUrls = fillCommonInfo(new JSONObject());
        EventReporter.sendWithListener(adModel, logTag, EncodedText.decode(new byte[]{}, 211), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                AdInfoAppender.append(pageTrackUrls, adModel);
                json.put(EncodedText.decode(new byte[]{}, 159), pageTrackUrls);
            }
        });
    }

    /**
     * Reads five values from the bundle, which must not be null. The isVideo flag chooses between
     * the two event names.
     */
    public void reportBundleEvent(Bundle bundle) {
        int progress = bundle.getInt(decodeAndDecrypt(new byte[]{}, 244));
        boolean isVideo = bundle.getBoolean(EncodedText.decode(new byte[]{}, 208));
        int adType = bundle.getInt(EncodedText.decode(new byte[]{}, 59));
        String tag = bundle.getString(EncodedText.decode(new byte[]{}, 58));
        boolean isRewardPlay = bundle.getBoolean(decodeAndDecrypt(new byte[]{}, 252));

        String eventType = isVideo ? decodeAndDecrypt(new byte[]{}, 148) : EncodedText.decode(new byte[]{}, 212);

        // If building the nested object fails, the exception message is logged and the report is
        // still sent with whatever reportBody already holds.
        final JSONObject reportBody = new JSONObject();
        JSONObject bundleData = new JSONObject();
        try {
            bundleData.put(EncodedText.decode(new byte[]{-23, -102, -54, -94, -35, -126, -30, 45, 91, 82, 18, -30, -52, -1}, 28), isVideo);
            bundleData.put(EncodedText.decode(new byte[]{}, 152), isRewardPlay);
            bundleData.put(EncodedText.decode(new byte[]{}, 28), progress);
            bundleData.put(EncodedText.decode(new byte[]{}, 209), adType);
            bundleData.put(EncodedText.decode(new byte[]{}, 106), tag);
            reportBody.put(EncodedText.decode(new byte[]{}, 229), bundleData);
        } catch (Exception e) {
            LogUtils.log(decodeAndDecrypt(new byte[]{}, 216), e.getMessage());
        }
        EventReporter.sendWithListener(adModel, logTag, eventType, new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                AdInfoAppender.append(reportBody, adModel);
                // Common info is added here, when the listener fills the event, rather than when
                // the body is built.
                json.put(decodeAndDecrypt(new byte[]{}, 60), fillCommonInfo(reportBody));
            }
        });
    }

    /**
     * The body gets common info when it is built and again inside the listener, so provider values
     * are refreshed to their state at fill time.
     */
    public void reportErrorEvent(String eventType, int errorCode, String errorMsg) {
        final JSONObject errorObj = fillCommonInfo(new JSONObject());
        try {
            errorObj.put(EncodedText.decode(new byte[]{}, 83), errorCode);
            errorObj.put(EncodedText.decode(new byte[]{}, 28), errorMsg);
        } catch (JSONException e) {
            LogUtils.printException(e);
        }
        EventReporter.sendWithListener(adModel, logTag, eventType, new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                AdInfoAppender.append(errorObj, adModel);
                json.put(decodeAndDecrypt(new byte[]{}, 25), fillCommonInfo(errorObj));
            }
        });
    }

    /**
     * Unlike the other reports, this builds an AdEvent directly. isStarted chooses one of two ids,
     * and totalTime and endTime are handed to RewardReportCallback as its type and time.
     */
    public void reportCountEvent(boolean isStarted, int totalTime, long endTime) {
        new AdEvent.Builder()
                .setCategory(adModel.getUniqueKey())
                .setSceneId(logTag)
                .setAdId(isStarted ? EncodedText.decode(new byte[]{}, 35) : decodeAndDecrypt(new byte[]{}, 133))
                .setType(adModel.getAdId())
                .send(new RewardReportCallback(totalTime, endTime, fillCommonInfo(new JSONObject())));
    }


    /**
     * Exceptions from click handling are logged here and do not reach the caller.
     */
    public void onViewClick(View view, ClickRecord record) {
        try {
            handleButtonClick(view, record);
        } catch (Exception e) {
            LogUtils.log(decodeAndDecrypt(new byte[]{}, 7), EncodedText.decode(new byte[]{}, 196) + e.getMessage());
        }
    }

    /**
     * The extra parameters are dropped and null is sent in their place unless the activity's
     * shouldReportExtras returns true.
     */
    public void sendEvent(String eventType, JSONObject extraParams) {
        EventReporter.sendEventWithObject(adModel, logTag, eventType, activity.shouldReportExtras() ? extraParams : null);
    }

    /**
     * Adds an int and a long to the supplied extra object and puts the result into the event as a
     * JSON string, not as a nested object.
     */
    public static class RewardReportCallback implements ReportListener {
        private final int type;
        private final long time;
        private final JSONObject extra;

        public RewardReportCallback(int type, long time, JSONObject extra) {
            this.type = type;
            this.time = time;
            this.extra = extra;
        }

        @Override
        public void fill(JSONObject json) throws JSONException {
            // The supplied extra object is changed in place; a new object is made only when none
            // was supplied.
            JSONObject jsonObject = extra;
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            jsonObject.put(EncodedText.decode(new byte[]{}, 33), type);
            jsonObject.put(decodeAndDecrypt(new byte[]{}, 34), time);
            json.put(EncodedText.decode(new byte[]{}, 244), jsonObject.toString());
        }
    }
}
