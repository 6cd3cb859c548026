/*
 * Turns video ad playback into analytics events. startTracking records a PlayRecord for each
 * VideoPlayer in the shared weak map, holding a random session ID, a start time and a buffer
 * result code. The later report methods run on ReportExecutor, look that record up and return
 * silently if it is absent, so startTracking must come first for a player. Each report merges
 * buildVideoParams output with event-specific extras, wraps it in a StatsTask with a typed report
 * object, and sends it through sendEventWithData to EventReporter. Finishing reports remove the
 * record, either at once or after a 1000 ms delay.
 */
package com.bytedance.sdk.openadsdk.counter;

import app.codec.Base64DecoderKt;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.cache.VideoCache;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.player.VideoPlayer;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.tt.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.tt.request.RequestResult;
import com.bytedance.sdk.openadsdk.core.plugin.AdReportHelper;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig2;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.playback.AdTypeChecker;
import com.bytedance.sdk.openadsdk.playback.VideoCacheManager;
import com.bytedance.sdk.openadsdk.render.model.data.AdModel;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;
import com.bytedance.sdk.openadsdk.playstats.AdDetail;
import com.bytedance.sdk.openadsdk.playstats.CountReport;
import com.bytedance.sdk.openadsdk.playstats.CustomEvent;
import com.bytedance.sdk.openadsdk.playstats.EventLog;
import com.bytedance.sdk.openadsdk.playstats.FlagReport;
import com.bytedance.sdk.openadsdk.playstats.MixedReport;
import com.bytedance.sdk.openadsdk.playstats.PlayEndReport;
import com.bytedance.sdk.openadsdk.stats.playstats.PlayRecord;
import com.bytedance.sdk.openadsdk.playstats.PlayStartReport;
import com.bytedance.sdk.openadsdk.playstats.PlaybackStats;
import com.bytedance.sdk.openadsdk.playstats.StatsTask;
import com.bytedance.sdk.openadsdk.playstats.TimeReport;
import com.bytedance.sdk.openadsdk.playstats.TimedEvent;
import com.bytedance.sdk.openadsdk.playstats.TimingStats;
import com.bytedance.sdk.openadsdk.playstats.VideoStats;
import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;
import com.codec.text.util.StringDecoder;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放事件上报
 */
public class VideoReporter {

    /**
     * Holds one record per player, shared by every executor task and by the getVideoId and
     * getVideoModel lookups, hence the synchronized wrapper. Weak keys let a record disappear once
     * its player is garbage collected, even if no finishing report ever removes it.
     */
    private static final Map<VideoPlayer, PlayRecord> playerInfoMap = Collections.synchronizedMap(new WeakHashMap());

    // 特定广告类型下替换事件名
    private static String mapEventName(AdInfo4 adInfo4, String eventName) {
        // A null ad info, a non-landing ad or a non-special ad returns the name unchanged.
        String logName = eventName;
        if (adInfo4 == null) {
            return logName;
        }

        boolean isAppAd = AdUtils.isLandingType(adInfo4);
        if (!isAppAd) {
            return eventName;
        }
        boolean isSpecial = AdUtils.isSpecialType(adInfo4);
        // Only one branch runs, so a name is renamed at most once. A name equal to the first key
        // becomes the second key, and is not then renamed again by the second branch. Any name
        // matching none of the three keys is returned as given.
        if (isSpecial) {
            if (eventName.equals(StringDecoder.decode(new byte[]{}, 232))) {
                logName = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234);
            } else if (eventName.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234))) {
                logName = StringDecoder.decode(new byte[]{}, 17);
            } else if (eventName.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145))) {
                logName = StringDecoder.decode(new byte[]{}, 37);
            }
        }

        return logName;
    }

    /**
     * Builds the parameter object shared by every playback event. Each entry is added only when
     * its source is present, so callers get a partial object rather than an exception when inputs
     * are missing.
     */
    public static JSONObject buildVideoParams(VideoModel videoModel,
                                              String videoId, int result, int reportType, AdInfo4 adInfo4, long time) {
        JSONObject params = new JSONObject();
        try {
            // A null or empty ID leaves the key out entirely, rather than storing an empty value.
            if (!TextUtils.isEmpty(videoId)) {
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188), videoId);
            }
            // Only positive codes are stored, and as strings. startTracking always passes 1 or 2,
            // so the key is present whenever the code comes from a PlayRecord.
            if (result > 0) {
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6), String.valueOf(result));
            }
            if (AdTypeChecker.isRewardVideoExpress(adInfo4)) {
                params.put(StringDecoder.decode(new byte[]{}, 135), 1);
            }

            if (videoModel != null) {
                VideoInfo videoInfo = null;
                // The backup video wins when one exists, and a marker entry records that choice,
                // so readers can tell which source the format, size and URL below came from.
                // getVideoDuration uses the same preference.
                if (videoModel.hasBackupVideo()) {
                    videoInfo = videoModel.getBackupVideoInfo();
                    params.put(StringDecoder.decode(new byte[]{}, 164),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122));
                } else {
                    videoInfo = videoModel.getVideoInfo();
                }
                // With no video info, none of the format, size, URL, timing, report-type or codec
                // entries are written, and only the slot type below can still be added.
                if (videoInfo != null) {
                    params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146), videoInfo.getFormat());
                    params.put(StringDecoder.decode(new byte[]{}, 149), videoInfo.getSize());
                    final String videoUrl = videoInfo.getUrl();
                    params.put(StringDecoder.decode(new byte[]{}, 36), videoUrl);
                    boolean isExpired = AdUtils.isExpired(videoUrl);
                    params.put(StringDecoder.decode(new byte[]{}, 60), isExpired);
                    // The score is scaled by 1000 and subtracted from wall-clock milliseconds,
                    // then floored. For example, a score of 1.5 at currentTimeMillis 10,000 gives
                    // 10,000 minus 1,500, which is 8,500.0.
                    double s = AdUtils.getScore(adInfo4);
                    double duration = System.currentTimeMillis() - s * 1000.0;
                    params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20), Math.floor(duration));
                    // time is the caller's elapsed milliseconds since startTracking, which is 0
                    // for the start event itself.
                    params.put(StringDecoder.decode(new byte[]{}, 66), time);
                    params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221), reportType);
                    params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99), videoInfo.getCodec());
                    // A bitrate of zero or less is treated as unknown and left out.
                    if (videoInfo.getBitrate() > 0.0) {
                        params.put(StringDecoder.decode(new byte[]{}, 222), videoInfo.getBitrate());
                    }
                }
            }

            if (adInfo4 != null) {
                params.put(StringDecoder.decode(new byte[]{}, 157), adInfo4.getSlotType());
            }

        } catch (JSONException ignored) {
        }
        // If a put throws JSONException, the catch swallows it and the object returns holding only
        // the entries added before the failure.
        return params;
    }

    /**
     * Returns the playing video's duration in whole milliseconds, truncated rather than rounded.
     * For example, 12.3456 seconds gives 12345.6, which becomes 12345. A null model or missing
     * video info yields 0.
     */
    private static long getVideoDuration(VideoModel videoModel) {
        long duration = 0;
        if (videoModel == null) {
            return duration;
        }
        VideoInfo videoInfo = null;
        if (videoModel.hasBackupVideo()) {
            videoInfo = videoModel.getBackupVideoInfo();
        } else {
            videoInfo = videoModel.getVideoInfo();
        }

        if (videoInfo != null) {
            duration = Double.valueOf(videoInfo.getDuration() * 1000.0).longValue();
        }
        return duration;
    }

    /**
     * Joins the model's cache directory and file name into an absolute path. There is no null
     * check, so a null model throws NullPointerException; sendVideoInfo calls this from inside its
     * queued task.
     */
    private static String buildFilePath(VideoModel videoModel) {
        File file = new File(videoModel.getCacheDir(), videoModel.getFileName());
        return file.getAbsolutePath();
    }

    /**
     * Common sink for all events. A null task drops the event, and null data is replaced by an
     * empty object so the reporter always receives one.
     */
    private static void sendEventWithData(final StatsTask mbEvent, String eventName, JSONObject data) {
        if (mbEvent == null) {
            return;
        }
        if (data == null) {
            data = new JSONObject();
        }
        // The decoded prefix is added only when all of these hold: checking is enabled, the tag is
        // non-empty, the ad lacks at least one of the three property IDs, and the tag is one of
        // three specific values. Otherwise the name is sent as given.
        if (mbEvent.isCheckEnabled() && !TextUtils.isEmpty(mbEvent.getTag()) && !hasRequiredFlags(mbEvent)) {
            String tag = mbEvent.getTag();
            if (tag.equals(StringDecoder.decode(new byte[]{}, 166))
                    || tag.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181))
                    || tag.equals(StringDecoder.decode(new byte[]{}, 102))) {
                eventName = StringDecoder.decode(new byte[]{}, 114) + eventName;
            }
        }
        // The counter is updated with the final, possibly prefixed name before sending, so counts
        // match what was reported.
        EventCounter.recordPair(eventName, mbEvent.getAdInfo());
        EventReporter.sendWithObjectAndListener(mbEvent.getAdInfo(), mbEvent.getTag(), eventName, data, new ReportListener() {
            @Override
            public void fill(JSONObject params) throws JSONException {
                // The extras are filled by the report object only when the reporter invokes this
                // listener, not at send time. They are then stored as a JSON string rather than a
                // nested object.
                JSONObject extra = mbEvent.getExtraJson();
                if (mbEvent.getReport() != null) {
                    mbEvent.getReport().fillJson(extra);
                }
                params.put(StringDecoder.decode(new byte[]{}, 138), extra.toString());
            }
        });
    }

    // 三个标识都存在时返回 true
    private static boolean hasRequiredFlags(StatsTask mbEvent) {
        // Returns false at the first missing piece: a disabled check, no ad info, no render info,
        // or empty properties. sendEventWithData then treats all of these as "flags absent".
        if (mbEvent == null || !mbEvent.isCheckEnabled()) {
            return false;
        }
        AdInfo4 adInfo = mbEvent.getAdInfo();
        if (adInfo == null) {
            return false;
        }
        AdModel info = adInfo.getAdRenderInfo();
        if (info == null) {
            return false;
        }
        String properties = info.getProperties();
        if (TextUtils.isEmpty(properties)) {
            return false;
        }

        boolean firstIdFound = false;
        boolean secondIdFound = false;
        boolean thirdIdFound = false;
        try {
            // Properties must be a JSON array of objects. Each object's ID field is compared
            // case-insensitively against three keys, and the order and duplicates of matches do
            // not matter.
            JSONArray array = new JSONArray(properties);
            for (int i = 0, size = array.length(); i < size; i++) {
                String id = array.getJSONObject(i).optString(StringDecoder.decode(new byte[]{}, 68));
                if (StringDecoder.decode(new byte[]{}, 177).equalsIgnoreCase(id)) {
                    firstIdFound = true;
                } else if (StringDecoder.decode(new byte[]{}, 5).equalsIgnoreCase(id)) {
                    secondIdFound = true;
                } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166).equalsIgnoreCase(id)) {
                    thirdIdFound = true;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON, or an array element that is not an object, makes getJSONObject or
            // the constructor throw. The method then answers false, the same as missing flags.
            e.getMessage();
            return false;
        }

        return firstIdFound && secondIdFound && thirdIdFound;
    }

    private static void sendEvent(StatsTask mbEvent, String eventName) {
        sendEventWithData(mbEvent, eventName, null);
    }

    /**
     * Enqueues a request on the AdEventReporter singleton. The JSON is built inside call(), so the
     * duration, source, path and report type are read from the model when the task runs, not when
     * it is enqueued.
     */
    private static void sendVideoInfo(final AdInfo4 info, final VideoModel videoModel, final PlayRecord.Progress mProgress) {
        AdEventReporter adEventReporter = AdEventReporter.getInstance();
        adEventReporter.enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, 210), getDuration(videoModel));
                jsonObject.put(StringDecoder.decode(new byte[]{}, 50), mProgress.getDuration());
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3), VideoCacheManager.getCacheType());
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123), videoModel.getSource());
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), getFilePath(videoModel));
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216), videoModel.getReportType());
                // The payload object is serialized as a string and carried as the request token.
                return AdRequestInfo.create()
                        .setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6))
                        .setType(String.valueOf(AdUtils.getInteractionType(info))).setToken(jsonObject.toString());
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5));
    }

    /**
     * Delegates to sendVideoInfo. reportTrackEvent calls it only for progress that is not a
     * precheck.
     */
    public static void handleVideoEvent(AdInfo4 adInfo, VideoModel videoModel, PlayRecord.Progress mProgress) {
        sendVideoInfo(adInfo, videoModel, mProgress);
    }

    /**
     * Starts a tracking session on the executor. It must run before any other report for this
     * player, because they all look up the record stored here.
     */
    public static void startTracking(final AdInfo4 adInfo4, final VideoPlayer mPlayer, final VideoModel videoModel, final boolean enable) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Null inputs drop the call silently. No record is stored, so every later report
                // for this player also returns early.
                if (adInfo4 == null || mPlayer == null || videoModel == null) {
                    return;
                }
                // A fresh random UUID per session becomes the video ID in this and every later
                // event for the player, via the stored PlayRecord.
                String sessionId = UUID.randomUUID().toString();
                // The cache is picked by getDislikeCount(), the same slot index that isBufferReady
                // uses.
                VideoCache videoCache = VideoCacheManager.getCache(adInfo4.getDislikeCount());
                // Code 1 means the buffer was ready at start and 2 means it was not. It is fixed
                // in the record and reused by every later report.
                int videoResult = isBufferReady(adInfo4, mPlayer, videoModel) ? 1 : 2;
                // The start time uses elapsedRealtime, so later reports can subtract it to get
                // monotonic milliseconds since tracking began.
                PlayRecord playRecord = new PlayRecord(SystemClock.elapsedRealtime(), sessionId, videoResult, videoModel, adInfo4);
                // Replaces any earlier record for the same player, so a restarted session gets a
                // new ID and start time.
                playerInfoMap.put(mPlayer, playRecord);
                long buffer = videoCache.getCachedSize(videoModel);
                FlagReport flagReport = new FlagReport();
                // The flag report gets a time only when some bytes are cached; otherwise it keeps
                // its default.
                if (buffer > 0) {
                    flagReport.setTime(buffer);
                }
                flagReport.setEnabled(enable);

                AdReportHelper.markClicked(videoResult, buffer, adInfo4, videoModel);
                // Passes 0 as the elapsed time because this is the start event.
                JSONObject params = buildVideoParams(videoModel, sessionId, videoResult, videoModel.getReportType(), adInfo4, 0);
                // The model's extras are merged after the base params, so an extra with the same
                // key overwrites the built value. Every report below follows the same order.
                mergeMapIntoJson(params, videoModel.getExtra(StringDecoder.decode(new byte[]{}, 154)));
                String eventName = AdUtils.getAdTypeName(adInfo4);
                final StatsTask<FlagReport> info = new StatsTask(adInfo4, eventName, params, flagReport);
                // Report type -1 marks the whole session's start event as a precheck.
                info.setPrecheck(videoModel.getReportType() == -1);

                reportWithName(info, StringDecoder.decode(new byte[]{}, 26));
            }
        });
    }

    /**
     * Reports a playback tracking event for a player that has a record.
     */
    public static void reportTrackEvent(final VideoPlayer mPlayer, final PlayRecord.Progress mProgress) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mProgress == null) {
                    return;
                }
                PlayRecord playRecord = playerInfoMap.get(mPlayer);
                if (playRecord == null) {
                    return;
                }
                VideoModel videoModel = playRecord.getVideoModel();
                final AdInfo4 adInfo4 = playRecord.getAdInfo();
                if (videoModel == null || adInfo4 == null) {
                    return;
                }
                boolean isRewardVideoExpress = AdTypeChecker.isRewardVideoExpress(adInfo4);
                // Reward-express ads are reported here only when AdConfig2 confirms they are valid
                // and enabled.
                if (isRewardVideoExpress && !AdConfig2.isValidAndEnabled(adInfo4)) {
                    return;
                }
                // The separate video-info request is sent only for real (non-precheck) progress.
                if (!mProgress.isPrecheck()) {
                    handleVideoEvent(adInfo4, videoModel, mProgress);
                }
                MixedReport mixedReport = new MixedReport();
                mixedReport.setCount(mProgress.isCompleted() ? 1 : 0);
                mixedReport.setIndex(mProgress.isAutoPlay() ? 1 : 0);
                VideoCache videoCache = VideoCacheManager.getCache(adInfo4.getDislikeCount());
                mixedReport.setCount(videoCache.getCachedSize(videoModel));
                // Elapsed milliseconds since startTracking. For example, a start at 5,000 ms and a
                // current time of 8,200 ms give 3,200.
                long time = SystemClock.elapsedRealtime() - playRecord.getStartTime();
                mixedReport.setStartTime(time);
                int videoResult = playRecord.getResultCode();
                JSONObject params = buildVideoParams(videoModel, playRecord.getSessionId(), videoResult, videoModel.getReportType(), adInfo4, time);
                mergeMapIntoJson(params, videoModel.getExtra(StringDecoder.decode(new byte[]{}, 129)));
                String eventName = AdUtils.getAdTypeName(adInfo4);
                final StatsTask<MixedReport> info = new StatsTask(adInfo4, eventName, params, mixedReport);
                info.setPrecheck(mProgress.isPrecheck());
                // The event name goes through mapEventName, so special landing ads may report
                // under a substituted name.
                String logName = mapEventName(adInfo4, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8));
                reportWithName(info, logName);
            }
        });
    }

    /**
     * Reports a seek-style event carrying the caller's custom code. It is skipped unless both the
     * position and the duration are positive.
     */
    public static void reportVideoSeek(final VideoPlayer mPlayer, final PlayRecord.Progress mProgress, final int custom) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mProgress == null) {
                    return;
                }
                PlayRecord playRecord = playerInfoMap.get(mPlayer);
                if (playRecord == null) {
                    return;
                }
                VideoModel videoModel = playRecord.getVideoModel();
                final AdInfo4 adInfo4 = playRecord.getAdInfo();
                if (videoModel == null || adInfo4 == null) {
                    return;
                }
                long currentTime = mProgress.getPosition();
                long time = mProgress.getDuration();
                // A zero position or zero duration, for example before playback begins, drops the
                // event.
                if (time <= 0 || currentTime <= 0) {
                    return;
                }
                CustomEvent customEvent = new CustomEvent();
                customEvent.setTimestamp(mProgress.getTime());
                customEvent.setDurationMs(time);
                customEvent.setCode(custom);
                customEvent.setExtras(mProgress.getExtraMap());

                final long mTick = SystemClock.elapsedRealtime() - playRecord.getStartTime();
                int videoResult = playRecord.getResultCode();
                JSONObject params = buildVideoParams(videoModel, playRecord.getSessionId(), videoResult, videoModel.getReportType(), adInfo4, mTick);
                mergeMapIntoJson(params, videoModel.getExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68)));
                String eventName = AdUtils.getAdTypeName(adInfo4);
                final StatsTask<CustomEvent> info = new StatsTask(adInfo4, eventName, params, customEvent);
                info.setPrecheck(mProgress.isPrecheck());
                try {
                    JSONObject data = new JSONObject();
                    // Alongside the params, the data object carries the current position and the
                    // progress error count.
                    data.put(StringDecoder.decode(new byte[]{}, 203), currentTime);
                    data.put(StringDecoder.decode(new byte[]{}, 68), mProgress.getErrorCount());
                    reportWithData(info, StringDecoder.decode(new byte[]{}, 18), data);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            }
        });
    }

    /**
     * Reports a playback state change, labelled by playAction, and then schedules removal of the
     * player's record.
     */
    public static void reportVideoState(final VideoPlayer mPlayer, final PlayRecord.Progress mProgress, final String playAction, final int playTime, final boolean clickBtn) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mProgress == null) {
                    return;
                }
                PlayRecord playRecord = playerInfoMap.get(mPlayer);
                if (playRecord == null) {
                    return;
                }
                VideoModel videoModel = playRecord.getVideoModel();
                final AdInfo4 adInfo4 = playRecord.getAdInfo();
                if (videoModel == null || adInfo4 == null) {
                    return;
                }
                long currentTime = mProgress.getPosition();
                final long time = mProgress.getDuration();
                // Unlike the other reports, a zero duration is accepted here, and only a negative
                // duration is rejected.
                if (time < 0) {
                    return;
                }
                final AdDetail adDetail = new AdDetail();
                adDetail.setRequestTime(mProgress.getTime());

                adDetail.setDuration(time);
                adDetail.setOrientation(mProgress.getOrientation());
                adDetail.setDuration(mProgress.getEndTime());
                adDetail.setRetryCount(playTime);
                adDetail.setRetryCount(VideoCacheManager.getCache(adInfo4.getDislikeCount()).getCachedSize(videoModel));
                adDetail.setAdType(playAction);

                // Extras are copied only when present, so the report object keeps its own default
                // otherwise.
                JSONArray startTime = mProgress.getExtras();
                if (startTime != null) {
                    adDetail.setExtras(startTime);
                }
                adDetail.setLastTime(currentTime);
                adDetail.setPosition(mProgress.getErrorCount());
                adDetail.setClicked(clickBtn);

                long playTime2 = SystemClock.elapsedRealtime() - playRecord.getStartTime();
                int videoResult = playRecord.getResultCode();
                JSONObject params = buildVideoParams(videoModel, playRecord.getSessionId(), videoResult, videoModel.getReportType(), adInfo4, playTime2);
                mergeMapIntoJson(params, videoModel.getExtra(StringDecoder.decode(new byte[]{}, 71)));
                String eventName = AdUtils.getAdTypeName(adInfo4);
                final StatsTask<AdDetail> info = new StatsTask(adInfo4, eventName, params, adDetail);
                info.setPrecheck(mProgress.isPrecheck());
                try {
                    JSONObject data = new JSONObject();
                    data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14), currentTime);
                    data.put(StringDecoder.decode(new byte[]{}, 218), mProgress.getErrorCount());
                    reportWithData(info, StringDecoder.decode(new byte[]{}, 30), data);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
                // Removal is delayed by 1000 ms so that reports queued shortly afterwards can
                // still find the record. Removing it at once would make those later lookups return
                // early.
                ReportExecutor.getInstance().executeDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playerInfoMap.remove(mPlayer);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Reports playback detail with caller-supplied custom info and a status, then ends the
     * session.
     */
    public static void reportVideoDetail(final VideoPlayer mPlayer, final PlayRecord.Progress mProgress, final Map<String, Object> customInfo, final int status) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mProgress == null) {
                    return;
                }
                PlayRecord playRecord = playerInfoMap.get(mPlayer);
                if (playRecord == null) {
                    return;
                }
                VideoModel videoModel = playRecord.getVideoModel();
                final AdInfo4 adInfo4 = playRecord.getAdInfo();
                if (videoModel == null || adInfo4 == null) {
                    return;
                }
                long currentTime = mProgress.getPosition();
                long time = mProgress.getDuration();
                // Requires a positive duration, but the position may be zero.
                if (time <= 0) {
                    return;
                }
                VideoStats videoStat = new VideoStats();
                videoStat.setEndTime(mProgress.getTime());
                videoStat.setStartTime(time);
                videoStat.setCount(mProgress.getRetryCount());
                videoStat.setErrorCode(mProgress.getSequence());
                videoStat.setStatus(status);

                final long timed = SystemClock.elapsedRealtime() - playRecord.getStartTime();
                int videoResult = playRecord.getResultCode();
                JSONObject params = buildVideoParams(videoModel, playRecord.getSessionId(), videoResult, videoModel.getReportType(), adInfo4, timed);
                // Uses customInfo directly in place of a model extra; a non-Map value is ignored
                // by mergeMapIntoJson.
                mergeMapIntoJson(params, customInfo);
                String eventName = AdUtils.getAdTypeName(adInfo4);
                final StatsTask<VideoStats> info = new StatsTask(adInfo4, eventName, params, videoStat);
                info.setPrecheck(mProgress.isPrecheck());
                try {
                    JSONObject data = new JSONObject();
                    data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148), currentTime);
                    int count = mProgress.getErrorCount();
                    data.put(StringDecoder.decode(new byte[]{}, 163), count);
                    // The shown position is marked before the event is sent, whether or not the
                    // send succeeds.
                    AdReportHelper.markShown(currentTime, adInfo4, videoModel);
                    String videoEventName = mapEventName(adInfo4, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79));
                    reportWithData(info, videoEventName, data);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
                // Removed immediately. Any later report for this player returns early until
                // startTracking runs again.
                playerInfoMap.remove(mPlayer);
            }
        });
    }

    /**
     * Reports a timing status event. It requires a positive position and a positive duration, and
     * it does not end the session.
     */
    public static void reportVideoStatus(final VideoPlayer mPlayer, final PlayRecord.Progress mProgress) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mProgress == null) {
                    return;
                }
                PlayRecord playRecord = playerInfoMap.get(mPlayer);
                if (playRecord == null) {
                    return;
                }
                VideoModel videoModel = playRecord.getVideoModel();
                final AdInfo4 adInfo4 = playRecord.getAdInfo();
                if (videoModel == null || adInfo4 == null) {
                    return;
                }
                final long currentTime = mProgress.getPosition();
                final long time = mProgress.getDuration();
                if (time <= 0 || currentTime <= 0) {
                    return;
                }
                TimeReport timeReport = new TimeReport();
                timeReport.setStartTime(mProgress.getTime());
                timeReport.setEndTime(time);
                long timed = SystemClock.elapsedRealtime() - playRecord.getStartTime();
                int videoResult = playRecord.getResultCode();
                JSONObject params = buildVideoParams(videoModel, playRecord.getSessionId(), videoResult, videoModel.getReportType(), adInfo4, timed);
                mergeMapIntoJson(params, videoModel.getExtra(StringDecoder.decode(new byte[]{}, 208)));
                String eventName = AdUtils.getAdTypeName(adInfo4);
                StatsTask info = new StatsTask(adInfo4, eventName, params, timeReport);
                info.setPrecheck(mProgress.isPrecheck());
                try {
                    JSONObject data = new JSONObject();
                    data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), currentTime);
                    data.put(StringDecoder.decode(new byte[]{}, 253), mProgress.getErrorCount());
                    // The decoded event name here is not passed through mapEventName, so it is
                    // never substituted.
                    reportWithData(info, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221), data);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            }
        });
    }

    /**
     * Reports counted progress for the player.
     */
    public static void reportProgress(final VideoPlayer mPlayer, final PlayRecord.Progress mProgress) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mProgress == null) {
                    return;
                }
                // A progress count of zero or less is logged and rejected before the record
                // lookup, so it never reaches the reporter.
                if (mProgress.getCount() <= 0) {
                    LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 78));
                    return;
                }
                PlayRecord playRecord = playerInfoMap.get(mPlayer);
                if (playRecord == null) {
                    return;
                }
                VideoModel videoModel = playRecord.getVideoModel();
                final AdInfo4 adInfo4 = playRecord.getAdInfo();
                if (videoModel == null || adInfo4 == null) {
                    return;
                }
                long duration = mProgress.getDuration();
                if (duration <= 0) {
                    return;
                }
                TimingStats timing = new TimingStats();
                timing.setStartTime(mProgress.getTime());
                timing.setDuration(duration);
                timing.setCount(mProgress.getCount());
                final long time = SystemClock.elapsedRealtime() - playRecord.getStartTime();
                int videoResult = playRecord.getResultCode();
                JSONObject params = buildVideoParams(videoModel, playRecord.getSessionId(), videoResult, videoModel.getReportType(), adInfo4, time);
                mergeMapIntoJson(params, videoModel.getExtra(StringDecoder.decode(new byte[]{}, 125)));
                String eventName = AdUtils.getAdTypeName(adInfo4);
                final StatsTask<TimingStats> info = new StatsTask(adInfo4, eventName, params, timing);
                info.setPrecheck(mProgress.isPrecheck());
                // Sent without a data object, so sendEventWithData supplies an empty one.
                reportWithName(info, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172));
            }
        });
    }

    /**
     * Public entry that sends a task with no data; a null task is dropped downstream.
     */
    public static void reportWithName(final StatsTask mbEvent, String eventName) {
        sendEvent(mbEvent, eventName);
    }

    /**
     * Public entry that sends a task with the given data; null data becomes an empty object.
     */
    public static void reportWithData(StatsTask mbEvent, String eventName, JSONObject data) {
        sendEventWithData(mbEvent, eventName, data);
    }

    /**
     * Sends the play-start report under a fixed event name with no data.
     */
    public static void reportPlayStart(StatsTask<PlayStartReport> mbEvent) {
        sendEvent(mbEvent, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15));
    }

    /**
     * Reports a continuation event and ends the session, first queueing a progress report.
     */
    public static void reportContinue(final VideoPlayer mPlayer, final PlayRecord.Progress mProgress) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mProgress == null) {
                    return;
                }
                // reportProgress queues its own executor task rather than running inline, so its
                // record lookup happens in that separate task.
                reportProgress(mPlayer, mProgress);
                PlayRecord playRecord = playerInfoMap.get(mPlayer);
                if (playRecord == null) {
                    return;
                }
                VideoModel videoModel = playRecord.getVideoModel();
                final AdInfo4 adInfo4 = playRecord.getAdInfo();
                if (videoModel == null || adInfo4 == null) {
                    return;
                }
                final long currentTime = mProgress.getPosition();
                long time = mProgress.getDuration();
                // The progress report is already queued before this duration check, so it is sent
                // independently of whether this event is.
                if (time <= 0) {
                    return;
                }
                CountReport countReport = new CountReport();
                countReport.setEndTime(mProgress.getTime());
                countReport.setStartTime(time);
                countReport.setCount(mProgress.getSequence());
                long timed = SystemClock.elapsedRealtime() - playRecord.getStartTime();
                int videoResult = playRecord.getResultCode();
                JSONObject params = buildVideoParams(videoModel, playRecord.getSessionId(), videoResult, videoModel.getReportType(), adInfo4, timed);
                mergeMapIntoJson(params, videoModel.getExtra(StringDecoder.decode(new byte[]{}, 201)));
                String eventName = AdUtils.getAdTypeName(adInfo4);
                final StatsTask<CountReport> info = new StatsTask(adInfo4, eventName, params, countReport);
                info.setPrecheck(mProgress.isPrecheck());
                try {
                    JSONObject data = new JSONObject();
                    data.put(StringDecoder.decode(new byte[]{}, 93), currentTime);
                    int count = mProgress.getErrorCount();
                    data.put(StringDecoder.decode(new byte[]{}, 251), count);
                    AdReportHelper.markShown(currentTime, adInfo4, videoModel);
                    String logName = mapEventName(adInfo4, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178));
                    reportWithData(info, logName, data);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
                // Removed at once, as in reportVideoDetail, so later reports for this player are
                // ignored.
                playerInfoMap.remove(mPlayer);
            }
        });
    }

    /**
     * Reports the end of playback and schedules removal of the record after 1000 ms.
     */
    public static void reportEnd(final VideoPlayer mPlayer, final PlayRecord.Progress mProgress) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mProgress == null) {
                    return;
                }
                PlayRecord playRecord = playerInfoMap.get(mPlayer);
                if (playRecord == null) {
                    return;
                }
                VideoModel videoModel = playRecord.getVideoModel();
                final AdInfo4 adInfo4 = playRecord.getAdInfo();
                if (videoModel == null || adInfo4 == null) {
                    return;
                }
                final long currentTime = mProgress.getPosition();
                // No duration or position check is made here, so end events are sent even with
                // zero or negative values.
                long time = mProgress.getDuration();
                long loopCount;

                PlaybackStats playback = new PlaybackStats();
                playback.setStartTime(mProgress.getTime());
                playback.setEndTime(time);
                playback.setLoopCount(mProgress.getLoopCount());
                playback.setPlayCount(mProgress.getPlayCount());
                VideoCache videoCache = VideoCacheManager.getCache(adInfo4.getDislikeCount());
                loopCount = videoCache.getCachedSize(videoModel);
                playback.setLoopCount(loopCount);
                playback.setTotalTime(currentTime);
                playback.setErrorCount(mProgress.getErrorCount());
                final long time2 = SystemClock.elapsedRealtime() - playRecord.getStartTime();
                int videoResult = playRecord.getResultCode();
                JSONObject params = buildVideoParams(videoModel, playRecord.getSessionId(), videoResult, videoModel.getReportType(), adInfo4, time2);
                mergeMapIntoJson(params, videoModel.getExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124)));
                String eventName = AdUtils.getAdTypeName(adInfo4);
                final StatsTask<PlaybackStats> info = new StatsTask(adInfo4, eventName, params, playback);
                info.setPrecheck(mProgress.isPrecheck());
                try {
                    JSONObject data = new JSONObject();
                    data.put(StringDecoder.decode(new byte[]{}, 66), currentTime);
                    data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 115), mProgress.getErrorCount());
                    // The end event name is used directly, without mapEventName, and it is the
                    // same key that reportPlayEnd sends.
                    String logName = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34);
                    reportWithData(info, logName, data);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
                ReportExecutor.getInstance().executeDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playerInfoMap.remove(mPlayer);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Sends an event-log report under a fixed name with no data.
     */
    public static void reportEventLog(StatsTask<EventLog> event) {
        sendEvent(event, StringDecoder.decode(new byte[]{}, 190));
    }

    /**
     * Sends a timed-event report under a fixed name with no data.
     */
    public static void reportTimedEvent(StatsTask<TimedEvent> event) {
        sendEvent(event, StringDecoder.decode(new byte[]{}, 248));
    }

    /**
     * Sends a play-end report under a fixed name with no data.
     */
    public static void reportPlayEnd(StatsTask<PlayEndReport> event) {
        sendEvent(event, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124));
    }

    /**
     * Copies each entry of srcObj into jsonObj when srcObj is a Map. A null target, a null source
     * or a non-Map source leaves jsonObj unchanged.
     */
    public static void mergeMapIntoJson(JSONObject jsonObj, Object srcObj) {
        Map toMap;
        if (jsonObj == null) {
            return;
        }
        try {
            if (srcObj instanceof Map) {
                toMap = (Map) srcObj;
            } else {
                toMap = null;
            }
        } catch (Exception e) {
            toMap = null;
        }
        if (toMap != null) {
            try {
                // Keys must be Strings, because each is cast before put. A JSONException, such as
                // one from a null key or a NaN number, stops the loop and keeps the entries
                // already copied.
                for (Map.Entry entry : (Set<Map.Entry>) toMap.entrySet()) {
                    jsonObj.put((String) entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * Public access to the same name substitution that the report methods use.
     */
    public static String resolveEventName(AdInfo4 adInfo, String event) {
        return mapEventName(adInfo, event);
    }

    /**
     * Public access to the cache file path. The model must be non-null.
     */
    public static String getFilePath(VideoModel videoModel) {
        return buildFilePath(videoModel);
    }

    /**
     * Public access to the duration in milliseconds, which is 0 for a null model.
     */
    public static long getDuration(VideoModel videoModel) {
        return getVideoDuration(videoModel);
    }

    /**
     * Returns the session ID from startTracking. The decoded default is returned when the player
     * is null, has no record, or its ID is empty.
     */
    public static String getVideoId(VideoPlayer player) {
        String defVideoId = StringDecoder.decode(new byte[]{}, 243);
        if (player == null) {
            return defVideoId;
        }
        PlayRecord playRecord = playerInfoMap.get(player);
        if (playRecord == null) {
            return defVideoId;
        }
        String videoId = playRecord.getSessionId();
        if (TextUtils.isEmpty(videoId)) {
            return defVideoId;
        }
        return videoId;
    }

    /**
     * Synchronized on the class as well as on the map. It returns null when the player is null or
     * untracked, including after a finishing report has removed the record.
     */
    public static synchronized VideoModel getVideoModel(VideoPlayer player) {
        if (player == null) {
            return null;
        }
        PlayRecord playRecord = playerInfoMap.get(player);
        if (playRecord == null) {
            return null;
        }
        return playRecord.getVideoModel();
    }

    /**
     * Decides the start result code. adInfo4 and videoModel must be non-null, which startTracking
     * checks before calling here.
     */
    public static boolean isBufferReady(AdInfo4 adInfo4, VideoPlayer mPlayer, VideoModel videoModel) {
        int slotIndex = adInfo4.getDislikeCount();
        VideoCache videoCache = VideoCacheManager.getCache(slotIndex);
        boolean ready = false;
        // Slot 0 compares the cached bytes against a threshold: the initial size if it is
        // positive, otherwise the explicit preload size if one is set, otherwise the default
        // preload size. For example, an initial size of 0, a preload size of 300,000 and 350,000
        // cached bytes give ready.
        if (slotIndex == 0) {
            long loadSize = videoCache.getCachedSize(videoModel);
            boolean hasOpt = videoModel.hasPreloadSize();
            long optSize = videoModel.getDefaultPreloadSize();
            optSize = hasOpt ? (int) videoModel.getPreloadSize() : optSize;
            long initSize = videoModel.getInitialSize();
            initSize = initSize > 0 ? initSize : optSize;
            ready = loadSize >= initSize;
        } else if (slotIndex == 1) {
            ready = videoCache.isCached(videoModel);
        }
        return ready;
    }

    /**
     * Returns the live shared map itself, not a copy, so changes made by callers affect every
     * report lookup.
     */
    public static Map getPlayerInfoMap() {
        return playerInfoMap;
    }
}
