/*
 * Abstract base for an ad video player that ties a player engine to a render surface, holds back
 * work until the view and surface are ready, and reports playback events. Surface callbacks set
 * surfaceReady and attach the SurfaceHolder or SurfaceTexture to mediaPlayer, then
 * schedulePendingActions posts the queued runnables to the main thread unless paused. runWhenReady
 * either runs an action at once or queues it in pendingActions. The report methods fill a
 * VideoEventModel.Builder from the current position, an adjusted played time and the duration, set
 * bits in stateFlags, and pass it to VideoReporter. reportPlayEvents later reads those bits to
 * build an error-state array.
 */
package com.bytedance.sdk.openadsdk.core.video.playback3;

import app.codec.Base64DecoderKt;
import com.codec.strings.core.StringDecoder;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.component.video.api.control.PlayerController;
import com.bykv.vk.openvk.component.video.api.renderview.SSRenderTextureView;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.multipro.config.SharedState;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.VideoConfig;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativePlayerCallback;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoController;
import com.bytedance.sdk.openadsdk.playback.AdTypeChecker;
import com.bytedance.sdk.openadsdk.playback.VideoCacheManager;
import com.bytedance.sdk.openadsdk.stats.event.VideoEventModel;
import com.bytedance.sdk.openadsdk.stats.report.StateFlags;
import com.bytedance.sdk.openadsdk.counter.VideoReporter;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object receives surface callbacks, main-looper messages through mainHandler, and snapshot
 * requests, so all of them share the fields below.
 */
public abstract class BaseVideoPlayer implements PlayerController, MessageHandler.MessageCallback, SharedState.Callback2, NativePlayerCallback {

    /**
     * Milliseconds in sixty seconds; calculateSeekPosition uses it as the cap on the seek window.
     */
    private static final long SIXTY_SECONDS = 60000L;

    public com.bykv.vk.openvk.component.video.api.VideoPlayerEngine mediaPlayer;
    public NativeVideoController videoController;
    public ProgressListener progressListener;
    public com.bykv.vk.openvk.component.video.api.model.VideoModel videoEvents;
    public StateFlags stateFlags;
    /**
     * When run, logs surfaceReady and then asks playOnNextFrame to start the engine ahead of other
     * queued main-thread work.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.debugValue(StringDecoder.decode(new byte[]{}, 190), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193), surfaceReady);
            playOnNextFrame();
        }
    };
    public AdInfo4 adModel;
    public WeakReference<Context> contextRef;
    public long currentPosition;
    /**
     * playedPosition holds the latest value given to setPlayedPosition; maxPlayedPosition holds
     * the highest value ever given.
     */
    public long playedPosition = 0L;
    public long maxPlayedPosition = 0L;
    /**
     * True from surface created or texture available until the matching destroyed callback;
     * tryStartPlayback and runWhenReady check it.
     */
    public boolean surfaceReady = false;
    public boolean volumeOn = true;
    public long bufferPosition = 0L;
    public SurfaceHolder surfaceHolder;
    public boolean resumeSeekEnabled = false;
    public boolean completed = false;
    public boolean fullscreen = false;
    public SurfaceTexture surfaceTexture;
    /**
     * Volatile because schedulePendingActions reads it to decide whether to post, and it may be
     * written from another thread.
     */
    public volatile boolean paused = false;
    public boolean loopEnabled = false;
    public boolean trackingEnabled = false;
    /**
     * Null until addPendingAction queues the first action; runPendingActions empties it after each
     * flush.
     */
    public List<Runnable> pendingActions;
    /**
     * Milliseconds, set only by updateVideoDuration; a value above zero makes adjustPosition use
     * calculateSeekPosition.
     */
    private long videoDurationMs;
    /**
     * Last result of calculateSeekPosition; with resumeSeekEnabled it can be returned again
     * instead of a new value.
     */
    private long cachedPosition;
    /**
     * Bound to the main looper with this object as callback, so its messages reach handleMsg;
     * playOnNextFrame posts to the front of its queue.
     */
    public final MessageHandler mainHandler = new MessageHandler(Looper.getMainLooper(), this);

    /**
     * The argument is the engine position and serves only as the total window for
     * calculateSeekPosition. With no duration set, the stored playedPosition is returned
     * unchanged; for example, played 4000 gives 4000 whatever l is.
     */
    private long adjustPosition(long l) {
        long played = getPlayedPosition();
        if (hasVideoDuration()) {
            return calculateSeekPosition(played, l);
        }
        return played;
    }

    private void runPendingActions() {
        // Iterates over a copy so an action that calls addPendingAction does not break the loop;
        // such new actions are still removed by the clear that follows.
        for (Runnable runnable : new ArrayList<>(pendingActions)) {
            runnable.run();
        }
        pendingActions.clear();
    }

    /**
     * Texture mode means the controller's render view is one of the two texture-backed view types;
     * with no controller it is false, so refreshSurface takes the holder path.
     */
    private boolean isTextureRender() {
        NativeVideoController controller = this.videoController;
        if (controller != null) {
            com.bykv.vk.openvk.component.video.api.renderview.RenderView renderView = controller.getRenderView();
            return renderView instanceof SSRenderTextureView || renderView instanceof UpieVideoView;
        }
        return false;
    }

    /**
     * Static bridge that lets the anonymous runnable in schedulePendingActions reach the private
     * flush method.
     */
    public static void flushPendingActions(BaseVideoPlayer player) {
        player.runPendingActions();
    }

    public BaseVideoPlayer() {
        this.stateFlags = new StateFlags();
    }

    /**
     * Builds a manual mute event with state z, attaches the event extras to the controller's video
     * model when there is one, and sends it through reportPlayEvent, which also sets flag 2.
     */
    public void reportMuteChange(boolean z) {
        VideoEventModel.Builder builder = new VideoEventModel.Builder();
        builder.setManual(true);
        builder.setMuted(z);
        com.bykv.vk.openvk.component.video.api.model.VideoModel events = VideoReporter.getVideoModel(this.videoController);
        if (events != null) {
            events.putExtras(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), this.getEventExtras());
        }
        reportPlayEvent(this.videoController, builder);
    }

    public long getVideoDuration() {
        return videoDurationMs;
    }

    /**
     * videoController must be non-null, since it is read first. Start succeeds either when view
     * and surface are both ready, or when the ad type plays directly or at once; otherwise a
     * detail event is reported and nothing is queued.
     */
    public boolean tryStartPlayback() {
        if (videoController.isViewReady() && this.surfaceReady) {
            this.setPaused(false);
            this.schedulePendingActions();
            return true;
        }
        if (AdTypeChecker.isDirectPlay(adModel) || com.bytedance.sdk.openadsdk.creative.CreativeTypeUtils.isImmediatePlay(adModel)) {
            setPaused(false);
            schedulePendingActions();
            return true;
        }
        this.reportJsonEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85));
        return false;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Reattaches the stored surface only when it differs from the one the engine already has, so
     * repeated calls do not reset the engine. In texture mode a holder is never set, and in holder
     * mode a texture is never set.
     */
    public void refreshSurface() {
        if (mediaPlayer == null) {
            return;
        }
        if (isTextureRender()) {
            SurfaceTexture texture = this.surfaceTexture;
            if (texture != null && texture != mediaPlayer.getSurfaceTexture()) {
                mediaPlayer.setSurfaceTexture(this.surfaceTexture);
                return;
            }
        } else {
            SurfaceHolder holder = this.surfaceHolder;
            if (holder != null && holder != mediaPlayer.getSurfaceHolder()) {
                mediaPlayer.setSurfaceHolder(this.surfaceHolder);
            }
        }
    }

    public boolean hasVideoDuration() {
        return this.videoDurationMs > 0L;
    }

    @Override
    public long getPlayedPosition() {
        return playedPosition;
    }

    @Override
    public long getCurrentPosition() {
        com.bykv.vk.openvk.component.video.api.VideoPlayerEngine player = this.mediaPlayer;
        if (player == null) {
            return 0L;
        }
        return player.getPosition();
    }

    public NativeVideoController getVideoController() {
        return videoController;
    }

    /**
     * Posting to the front of the queue lets start run before other pending main-thread messages;
     * the null check is made at run time because the engine can be dropped between posting and
     * running.
     */
    public void playOnNextFrame() {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (BaseVideoPlayer.this.mediaPlayer != null) {
                    LogUtils.debugValue(StringDecoder.decode(new byte[]{}, 30),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148), surfaceReady);
                    BaseVideoPlayer.this.mediaPlayer.start();
                }
            }
        });
    }

    /**
     * Actions are posted only when the list is non-empty and playback is not paused; they then run
     * later on the main thread, not inside this call.
     */
    public void schedulePendingActions() {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, 45), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77));
        List<Runnable> actions = this.pendingActions;
        if (actions != null && !actions.isEmpty()) {
            if (paused) {
                return;
            }
            LogUtils.debug(StringDecoder.decode(new byte[]{}, 38), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8));
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    BaseVideoPlayer.flushPendingActions(BaseVideoPlayer.this);
                }
            });
        }
    }

    @Override
    public com.bykv.vk.openvk.component.video.api.VideoPlayerEngine getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * adModel must be non-null, since getLayoutMode is called before the null check. The result is
     * zero unless the layout mode is 6, 8 or 9, the interaction type is 7 or 8, VideoConfig is not
     * valid, the offset lies in [0, limit), and the cache holds at least the minimum size.
     */
    public long updateVideoDuration(com.bykv.vk.openvk.component.video.api.model.VideoModel model) {
        long l = 0L;
        if (model == null) {
            return 0L;
        }

        com.bykv.vk.openvk.component.video.api.model.VideoMeta info = model.getVideoMeta();
        if (info == null) {
            return 0L;
        }

        int layoutMode = this.adModel.getLayoutMode();
        AdInfo4 ad = this.adModel;
        if (ad != null) {
            int interactionType = com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(ad);
            if (!isBufferingState(layoutMode)) {
                return 0L;
            }
            if (interactionType == 7 || interactionType == 8) {
                if (!VideoConfig.isValid(this.adModel)) {
                    double ratio = info.getOffsetSeconds();
                    if (ratio >= 0.0 && ratio < info.getLimitSeconds()) {
                        long cachedBytes = VideoCacheManager.getCache(model.getCacheKey()).getCachedSize(model);
                        int threshold = info.getMinCacheSize();
                        // A threshold of zero or less never qualifies, so the duration stays
                        // unset; l is only a yes or no flag at this point.
                        if (threshold > 0 && cachedBytes >= threshold) {
                            l = 1;
                        } else {
                            l = 0;
                        }
                        if (l != 0) {
                            // Offset seconds become milliseconds: an offset of 2.5 gives 2500,
                            // which is stored and returned.
                            l = (long) (ratio * 1000);
                            this.videoDurationMs = l;
                        }
                    }
                }
            }
        }
        return l;
    }

    /**
     * Same position fields as the other reports, sent through reportPlayEnd, which sets flag 8.
     */
    public void reportPlayProgress() {
        VideoEventModel.Builder builder = new VideoEventModel.Builder();
        long pos = getCurrentPosition();
        builder.setPlayedTime(adjustPosition(pos));
        builder.setPosition(pos);
        builder.setTotalDuration(getDuration());
        com.bykv.vk.openvk.component.video.api.model.VideoModel events = VideoReporter.getVideoModel(videoController);
        if (events != null) {
            events.putExtras(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252),
                    getEventExtras());
        }
        reportPlayEnd(getVideoController(), builder);
    }

    /**
     * Yields 3 when either the config is valid or a duration was set, otherwise 0.
     */
    public int getVideoStatus() {
        int status = VideoConfig.isValid(adModel) ? 3 : 0;
        if (hasVideoDuration()) {
            return 3;
        }
        return status;
    }

    @Override
    public long getDuration() {
        if (getMediaPlayer() == null) {
            return 0L;
        }
        return getMediaPlayer().getVideoLength();
    }

    public boolean hasContext() {
        WeakReference<Context> ref = this.contextRef;
        return ref != null && ref.get() != null;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void setCurrentPosition(long position) {
        this.currentPosition = position;
    }

    @Override
    public SharedState snapshot() {
        // Copies state as played position into createTime, loop into clickable, fullscreen into
        // finished, and mute into muted.
        SharedState state = new SharedState();
        state.createTime = this.playedPosition;
        state.clickable = this.isLoopEnabled();
        state.finished = this.isFullscreen();
        state.muted = this.isMuted();
        return state;
    }

    @Override
    public void setPlayedPosition(long playedPosition) {
        this.playedPosition = playedPosition;
        long maxPlayed = this.maxPlayedPosition;
        // Keeps the maximum: calls with 5000 then 3000 leave playedPosition at 3000 and
        // maxPlayedPosition at 5000.
        this.maxPlayedPosition = maxPlayed > playedPosition ? maxPlayed : playedPosition;
    }

    public boolean isVolumeOn() {
        return volumeOn;
    }

    @Override
    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    @Override
    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    @Override
    public com.bykv.vk.openvk.component.video.api.control.PlayerView getPlayerView() {
        return getVideoController();
    }

    /**
     * Unlike the other reports it also carries the play duration and goes straight to
     * reportContinue without setting a state flag.
     */
    public void reportProgressUpdate() {
        VideoEventModel.Builder builder = new VideoEventModel.Builder();
        long pos = getCurrentPosition();
        builder.setPlayedTime(adjustPosition(pos));
        builder.setPosition(pos);
        builder.setTotalDuration(getDuration());
        builder.setPlayDuration(getPlayDuration());
        com.bykv.vk.openvk.component.video.api.model.VideoModel events = VideoReporter.getVideoModel(videoController);
        if (events != null) {
            events.putExtras(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15),
                    getEventExtras());
        }
        VideoReporter.reportContinue(videoController, builder);
    }

    /**
     * Does nothing until videoEvents is set; otherwise sets flag 1 and then starts tracking with
     * the event extras attached.
     */
    public void releaseVideoView() {
        if (videoEvents == null) {
            return;
        }
        stateFlags.setFlag(1);
        videoEvents.putExtras(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82), this.getEventExtras());
        VideoReporter.startTracking(adModel, videoController, videoEvents, true);
    }

    public void seekPlayer(int i) {
        com.bykv.vk.openvk.component.video.api.VideoPlayerEngine player = this.mediaPlayer;
        if (player != null) {
            player.seekTo(i);
        }
    }

    /**
     * Uses the same readiness test as tryStartPlayback; null runnable or null adModel is ignored,
     * and otherwise the action is queued until a later schedulePendingActions posts it.
     */
    public void runWhenReady(Runnable runnable) {
        if (runnable == null || adModel == null) {
            return;
        }
        if (videoController.isViewReady() && this.surfaceReady || AdTypeChecker.isDirectPlay(this.adModel) || com.bytedance.sdk.openadsdk.creative.CreativeTypeUtils.isImmediatePlay(this.adModel)) {
            runnable.run();
            return;
        }
        this.addPendingAction(runnable);
    }

    public void addPendingAction(Runnable runnable) {
        if (pendingActions == null) {
            pendingActions = new ArrayList<>();
        }
        pendingActions.add(runnable);
    }

    @Override
    public void onSurfaceDestroyed(com.bykv.vk.openvk.component.video.api.control.PlayerView view, SurfaceHolder holder) {
        surfaceReady = false;
        surfaceHolder = null;
        com.bykv.vk.openvk.component.video.api.VideoPlayerEngine player = this.mediaPlayer;
        if (player != null) {
            player.setSurfaceValid(false);
        }
    }

    @Override
    public void onSurfaceCreated(com.bykv.vk.openvk.component.video.api.control.PlayerView view, SurfaceHolder holder) {
        surfaceReady = true;
        this.surfaceHolder = holder;
        com.bykv.vk.openvk.component.video.api.VideoPlayerEngine player = this.mediaPlayer;
        // With no engine it returns before scheduling, so queued actions wait for a later surface
        // or start call.
        if (player == null) {
            return;
        }

        if (this.mediaPlayer != null) {
            this.mediaPlayer.setSurfaceHolder(holder);
        }

        LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57));
        schedulePendingActions();
    }

    @Override
    public void onSurfaceTextureDestroyed(com.bykv.vk.openvk.component.video.api.control.PlayerView view, SurfaceTexture texture) {
        surfaceReady = false;
        LogUtils.debug(StringDecoder.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 6));
        com.bykv.vk.openvk.component.video.api.VideoPlayerEngine player = this.mediaPlayer;
        if (player != null) {
            player.setSurfaceValid(false);
        }
        surfaceTexture = null;
        schedulePendingActions();
    }

    @Override
    public void setBufferPosition(long bufferPosition) {
        this.bufferPosition = bufferPosition;
    }

    @Override
    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    @Override
    public void onSurfaceTextureAvailable(com.bykv.vk.openvk.component.video.api.control.PlayerView view, SurfaceTexture texture) {
        surfaceReady = true;
        this.surfaceTexture = texture;
        com.bykv.vk.openvk.component.video.api.VideoPlayerEngine player = this.mediaPlayer;
        if (player != null) {
            player.setSurfaceTexture(texture);
            this.mediaPlayer.setSurfaceValid(this.surfaceReady);
        }
        LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201));

        schedulePendingActions();
    }

    /**
     * With flag 1, reports code -900001 with extra i, multiplied by ten when muted: i 3 muted
     * gives 30. Without flag 1, one entry per bit 4, 2, 8, 32, 64 and 128 goes into the array and
     * -900002 is reported. reportPlayError sends at most once, so only the first of these reaches
     * VideoReporter.
     */
    public void reportPlayEvents(int i) {
        if (this.stateFlags.isFlagSet(1)) {
            reportPlayError(-900001, !volumeOn ? i * 10 : i, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62), null);
        }
        JSONArray array = new JSONArray();
        if (!stateFlags.hasFlag(1)) {
            String adTypeName = AdUtils.getAdTypeName(adModel);
            JSONObject stateJson4 = buildStateJson(4, adTypeName);
            if (stateJson4 != null) {
                array.put(stateJson4);
            }
            JSONObject stateJson2 = buildStateJson(2, adTypeName);
            if (stateJson2 != null) {
                array.put(stateJson2);
            }
            JSONObject stateJson8 = buildStateJson(8, adTypeName);
            if (stateJson8 != null) {
                array.put(stateJson8);
            }
            JSONObject stateJson32 = buildStateJson(32, adTypeName);
            if (stateJson32 != null) {
                array.put(stateJson32);
            }
            JSONObject stateJson64 = buildStateJson(64, adTypeName);
            if (stateJson64 != null) {
                array.put(stateJson64);
            }
            JSONObject stateJson128 = buildStateJson(128, adTypeName);
            if (stateJson128 != null) {
                array.put(stateJson128);
            }
            reportPlayError(-900002, -701, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66), array);
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        com.bykv.vk.openvk.component.video.api.VideoPlayerEngine player = this.mediaPlayer;
        if (player != null) {
            player.setFullscreenMode(fullscreen);
        }
    }

    /**
     * Sets flag 8, then reports against getVideoController() rather than the event passed in.
     */
    public void reportPlayEnd(com.bykv.vk.openvk.component.video.api.report.ReportableVideo event, VideoEventModel.Builder builder) {
        stateFlags.setFlag(8);
        VideoReporter.reportVideoStatus(getVideoController(), builder);
    }

    @Override
    public void setVolumeOn(boolean volumeOn) {
        // Stores the flag and pushes it to the controller's volume when a controller exists.
        this.volumeOn = volumeOn;
        NativeVideoController controller = this.videoController;
        if (controller != null) {
            controller.updateVolume(volumeOn);
        }
    }

    /**
     * Outside replay mode, l at or below the duration, or zero, gives 0. Otherwise diff is l minus
     * the duration; a positive diff is returned as is, and a non-positive one is wrapped by adding
     * total. Example: duration 2500, l 8000 gives 5500; in replay mode, l 1000 and total 30000
     * give -1500 + 30000 = 28500.
     */
    public long calculateSeekPosition(long l, long total) {
        long videoDuration = this.getVideoDuration();
        if (!isReplayMode()) {
            if (l == videoDuration) {
                return 0L;
            }
            if (l - videoDuration < 0L || l == 0L) {
                return 0L;
            }
        }

        AdInfo4 ad = this.adModel;
        // With no ad model, the played value is returned unchanged and cachedPosition is not
        // updated.
        if (ad == null) {
            return l;
        }

        // Slot type 2 caps the window at sixty seconds
        int slotType = ad.getSlotType();
        if (slotType == 2 && total > SIXTY_SECONDS) {
            if (resumeSeekEnabled) {
                long cached = this.cachedPosition;
                // Example: cached 5500 and total 90000 return 5500 once l minus 5500 reaches
                // 30000.
                if (l - cached >= total - SIXTY_SECONDS) {
                    return cached;
                }
            }
            total = SIXTY_SECONDS;
        }

        long diff = l - videoDuration;
        // The result is also stored in cachedPosition for the resume-seek check above.
        return this.cachedPosition = total * (diff > 0L ? 0 : 1) + diff;
    }

    /**
     * A JSONException is ignored, and putOpt skips a null value, so the detail object may be empty
     * when sent.
     */
    public void reportJsonEvent(String value) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), value);
        } catch (JSONException ignored) {
        }
        AdEventReporter.getInstance().reportErrorDetail(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254),
                object, null);
    }

    /**
     * The same position fields plus the caller's map as extras when given, sent through
     * reportPlayPauseEvent, which sets flag 4.
     */
    public void reportCustomEvent(Map<String, Object> map) {
        VideoEventModel.Builder builder = new VideoEventModel.Builder();
        long pos = getCurrentPosition();
        builder.setPlayedTime(adjustPosition(pos));
        builder.setPosition(pos);
        builder.setTotalDuration(getDuration());
        com.bykv.vk.openvk.component.video.api.model.VideoModel events = VideoReporter.getVideoModel(videoController);
        if (events != null) {
            events.putExtras(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178),
                    getEventExtras());
        }
        if (map != null) {
            builder.setExtras(map);
        }
        reportPlayPauseEvent(videoController, builder);
    }

    public void reportPlayError(int i, int value, String stateName, JSONArray array) {
        // Nothing is reported while contextRef is null; a cleared reference still passes this
        // check.
        if (contextRef == null) {
            return;
        }
        VideoEventModel.Builder builder = new VideoEventModel.Builder();
        builder.setTotalDuration(getDuration());
        long pos = getCurrentPosition();
        builder.setPosition(pos);
        builder.setPlayedTime(adjustPosition(pos));
        builder.setErrorCode(i);
        builder.setErrorExtra(value);
        builder.setErrorStates(array);
        // Flag 256 limits error reports to one per instance. The flag argument is 1 when no track
        // event (flag 2) has been sent yet, and the last argument tells whether bit 128 is set.
        if (!stateFlags.hasFlag(256)) {
            stateFlags.setFlag(256);
            int flag = !stateFlags.hasFlag(2) ? 1 : 0;
            VideoReporter.reportVideoState(getVideoController(), builder, stateName, flag, stateFlags.hasFlag(128));
        }
    }

    public void reportPlayEvent(com.bykv.vk.openvk.component.video.api.report.ReportableVideo event, VideoEventModel.Builder builder) {
        // Flag 2 records that a track event was sent; reportPlayError and reportPlayPauseEvent
        // read it.
        stateFlags.setFlag(2);
        VideoReporter.reportTrackEvent(event, builder);
    }

    /**
     * The tag follows the highest-priority bit set, in the order 128, 8, 4, 2, 64, 32. With none
     * of these set, or on any exception, it returns null and the caller skips the entry; i changes
     * only the flag-name field.
     */
    private JSONObject buildStateJson(int i, String adTypeName) {
        try {
            String tag;
            if (stateFlags.hasFlag(128)) {
                tag = StringDecoder.decode(new byte[]{}, 203);
            } else if (stateFlags.hasFlag(8)) {
                tag = StringDecoder.decode(new byte[]{}, 87);
            } else if (stateFlags.hasFlag(4)) {
                tag = StringDecoder.decode(new byte[]{}, 245);
            } else if (stateFlags.hasFlag(2)) {
                tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139);
            } else if (stateFlags.hasFlag(64)) {
                tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108);
            } else if (stateFlags.hasFlag(32)) {
                tag = StringDecoder.decode(new byte[]{}, 244);
            } else {
                tag = null;
            }

            if (!TextUtils.isEmpty(tag)) {
                JSONObject object = new JSONObject();
                object.putOpt(StringDecoder.decode(new byte[]{}, 246), adTypeName);
                object.putOpt(StringDecoder.decode(new byte[]{}, 142), tag);
                object.putOpt(StringDecoder.decode(new byte[]{}, 172), stateFlags.getFlagName(i));
                return object;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public void reportPlayPauseEvent(com.bykv.vk.openvk.component.video.api.report.ReportableVideo event, VideoEventModel.Builder builder) {
        // Sets flag 4; the last argument is 1 when no track event has been sent yet.
        stateFlags.setFlag(4);
        int flag = !stateFlags.hasFlag(2) ? 1 : 0;
        VideoReporter.reportVideoSeek(videoController, builder, flag);
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public interface ProgressListener {
        void onProgressChanged(long position, long duration);
    }

    /**
     * Fixed defaults for these capability queries that subclasses can override.
     */
    @Override
    public boolean isExternalPlayer() {
        return false;
    }

    public boolean isPlayable() {
        return true;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isAutoPaused() {
        return false;
    }

    public boolean isBufferingState(int i) {
        // True only for 6, 8 or 9; updateVideoDuration passes the ad's layout mode here.
        return i == 6 || i == 8 || i == 9;
    }

    @Override
    public void handleMsg(Message message) {
    }

    /**
     * Returns null here, so every putExtras call above stores null unless a subclass supplies
     * extras.
     */
    public Map<String, Object> getEventExtras() {
        return null;
    }
}
