/*
 * Wraps one video player for a reward-video activity and forwards queries and commands to it,
 * mostly with null checks, so callers get 0, false or null when no player exists. The player comes
 * either from setup or from initPlayer, which chooses between two player classes once and seeds
 * the countdown from the ad's duration. loadVideo then builds a load request from the ad info and
 * container size, unless setup already supplied one. Progress state (startPosition, maxPosition,
 * position, countdown) is fed by updateCountdown and pauseAndSaveProgress and read back by the
 * position getters and the two reporting methods. onPageVisibilityChanged ties these together when
 * the page regains focus, and the locked flag, once set, blocks seekAndPlay and setVideoParams.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import shield.strings.runtime.codec.text.TextDecoder;

import android.widget.FrameLayout;

import com.strings.protect.decoder.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.VideoModel;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.control.RewardCountdownController;
import com.bytedance.sdk.openadsdk.core.listener.AdClickListener;
import com.bytedance.sdk.openadsdk.core.video.player.ResumeInfo;
import com.bytedance.sdk.openadsdk.counter.VideoReporter;
import com.bytedance.sdk.openadsdk.playback.AdTypeChecker;
import com.bytedance.sdk.openadsdk.playback.VideoCacheManager;
import com.bytedance.sdk.openadsdk.stats.model.ReportInfo;

import java.io.File;
import java.util.Map;

public class RewardVideoController {
    private AdInfo4 adInfo;
    private AdClickListener adSlot;
    private TTBaseVideoActivity activity;
    /**
     * Remaining whole seconds of the ad, set from the ad duration by initPlayer and recomputed by
     * updateCountdown; never negative after either.
     */
    public int countdown;
    private FrameLayout container;
    /**
     * Makes initPlayer one-shot: once true, later calls return without creating another player,
     * even after releasePlayer clears it.
     */
    private boolean initialized;
    /**
     * Set only by lock; nothing in this class clears it, so once locked, seekAndPlay and
     * setVideoParams stay no-ops.
     */
    public boolean locked;
    /**
     * Written only by getElapsedPosition when it derives a position ahead of startPosition, and
     * used there as a floor afterwards.
     */
    private long maxPosition;
    /**
     * Set when pauseAndSaveProgress stops and releases a failed or unready player; resumeIfPaused
     * clears it when the player has no controller.
     */
    public boolean paused;
    /**
     * Saved playback position in milliseconds, returned by getCurrentPosition when there is no
     * player and passed to onVideoResume.
     */
    public long position;
    public com.bykv.vk.openvk.component.video.api.player.VideoPlayer player;
    /**
     * Request supplied by setup; when non-null, loadVideo hands it to the player unchanged instead
     * of building one.
     */
    private com.bykv.vk.openvk.component.video.api.model.VideoRequest videoLoader;
    private String videoUrl;
    /**
     * Last position given to updateCountdown, in milliseconds.
     */
    public long startPosition = 0;
    /**
     * Same 210 ms threshold that getElapsedPosition writes out as a literal.
     */
    private final int minDelta = 210;
    public boolean useAlternatePlayer = false;
    /**
     * Set by loadVideo when a non-empty cache file exists for the ad; never reset to false here.
     */
    public boolean cachedFileReady = false;

    /**
     * Same value as getDuration: the player's duration, or 0 with no player.
     */
    public long getTotalDuration() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            return player.getDuration();
        }
        return 0L;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public int getLoadState() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            return player.getLoadState();
        }
        return 0;
    }

    public int getCountdown() {
        return this.countdown;
    }

    /**
     * Asks the activity to close with code 1; any Throwable, including a null activity, is logged
     * and not rethrown.
     */
    public void finishActivity() {
        try {
            this.activity.performClose(1);
        } catch (Throwable e) {
            LogUtils.e(StringDecoder.decode(new byte[0], 49), StringDecoder.decode(new byte[0], 148) + e.getMessage());
        }
    }

    /**
     * Only for a prepared player: offset is the ad's start offset in seconds scaled to
     * milliseconds and by playback speed. Example: offset 2 s at speed 1.0 with startPosition 500
     * gives 2000 - 500 = 1500 > 210, so 2500 is stored in maxPosition and returned. Otherwise, or
     * when unprepared, the larger of startPosition and the stored maxPosition is returned.
     */
    public long getElapsedPosition() {
        if (isPrepared()) {
            double offset = VideoModel.getExtraInfo(this.adInfo).getStartOffset() * 1000.0d * getVideoPlayer().getPlaybackSpeed();
            long startPosition = this.startPosition;
            if (offset - startPosition > 210.0d) {
                return this.maxPosition = (long) (startPosition + offset);
            }
        }
        return Math.max(this.startPosition, this.maxPosition);
    }

    /**
     * Plain cast: a null player yields null, a player of another type throws ClassCastException.
     */
    public com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer getVideoPlayer() {
        return (com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer) getPlayer();
    }

    public boolean isPrepared() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            return player.isPrepared();
        }
        return false;
    }

    public long getDuration() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            return player.getDuration();
        }
        return 0L;
    }

    public com.bykv.vk.openvk.component.video.api.player.VideoReportModel getVideoInfo() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            return player.getReportModel();
        }
        return null;
    }

    public boolean hasPlayer() {
        return this.player != null;
    }

    /**
     * Asks the activity to finish with code 1; failures are logged, not rethrown.
     */
    public void finishWithFlag() {
        try {
            this.activity.performFinish(1);
        } catch (Throwable e) {
            LogUtils.e(StringDecoder.decode(new byte[0], 152), StringDecoder.decode(new byte[0], 178) + e.getMessage());
        }
    }

    /**
     * True only when the player is present and its BaseVideoPlayer view reports that it is
     * currently playing.
     */
    public boolean isPlaybackReady() {
        com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer == null) {
            return false;
        }
        return videoPlayer.isCurrentlyPlaying();
    }

    public long getPlayProgress() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            return player.getPlayProgress();
        }
        return 0L;
    }

    public void setMuted(boolean muted) {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            player.setMuted(muted);
        }
    }

    /**
     * Sends a report of type 3 with progress, play time and state. It first adds flag 32 to the
     * player's event flags, then passes 1 as the last argument unless flag 2 is already set
     * (flagSet 1 gives 1 ^ 1 = 0); a player that is not a BaseVideoPlayer also gives 1. Needs a
     * non-null activity for the report extras.
     */
    public void reportVideoEvent() {
        ReportInfo.Builder builder = new ReportInfo.Builder();
        long totalPlayTime = getTotalPlayTime();
        long currentPosition = getCurrentPosition();
        if (getVideoPlayer() != null) {
            builder.setProgress(getVideoPlayer().computeProgress(currentPosition, totalPlayTime));
        }
        builder.setTotalPlayTime(totalPlayTime);
        builder.setPlayProgress(getPlayProgress());
        builder.setReportType(3);
        builder.setPlaybackState(getPlaybackState());
        int flagSet = 0;
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player instanceof com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer) {
            ((com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer) player).eventFlags.addFlag(32);
            flagSet = ((com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer) this.player).eventFlags.hasFlag(2) ? 1 : 0;
        }
        VideoReporter.reportPlayEnd(getVideoInfo(), builder, this.activity.getReportExtra(), flagSet ^ 1);
    }

    /**
     * getElapsedPosition runs first even when unused, so its maxPosition update still happens.
     * Players with custom progress instead compute progress from startPosition and the total
     * duration.
     */
    public long getEffectivePosition() {
        long elapsedPosition = getElapsedPosition();
        com.bytedance.sdk.openadsdk.core.video.base.AbstractVideoPlayer videoPlayer = getVideoPlayer();
        return (videoPlayer == null || !videoPlayer.useCustomProgress()) ? elapsedPosition : videoPlayer.computeProgress(this.startPosition, getTotalDuration());
    }

    public boolean isBuffering() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            return player.isBuffering();
        }
        return false;
    }

    public boolean isPlayComplete() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player == null) {
            return false;
        }
        return player.isPlayComplete();
    }

    public boolean isPlayable() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            return player.isPlayable();
        }
        return false;
    }

    /**
     * Uses the primary scale as seconds, capped at 60 only for slot type 2. Example: a scale of 75
     * gives 60 for slot type 2 and 75 for any other type; no primary model gives 0.
     */
    public double getAdDurationSeconds() {
        if (VideoModel.getOrCreatePrimaryModel(this.adInfo) != null) {
            double primaryScale = VideoModel.getPrimaryScale(this.adInfo);
            return (this.adInfo.getSlotType() != 2 || primaryScale <= 60.0d) ? primaryScale : 60.0d;
        }
        return 0.0d;
    }

    /**
     * Falls back to the saved position so callers still get a value after the player is released.
     */
    public long getCurrentPosition() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        return player != null ? player.getCurrentPosition() : this.position;
    }

    public boolean isPlayerReady() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        return player != null && player.isReady();
    }

    /**
     * True only when the player and its playback controller both exist and the controller reports
     * active.
     */
    public boolean isPlayerActive() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        return (player == null || player.getPlaybackController() == null || !this.player.getPlaybackController().isActive()) ? false : true;
    }

    /**
     * False with no player or no controller, so callers cannot tell "not finished" from "no
     * player".
     */
    public boolean isVideoFinished() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player == null || player.getPlaybackController() == null) {
            return false;
        }
        return this.player.getPlaybackController().isFinished();
    }

    /**
     * Sum of the player's duration and play progress, or 0 with no player; both reports use this
     * as total play time.
     */
    public long getTotalPlayTime() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            return player.getDuration() + player.getPlayProgress();
        }
        return 0L;
    }

    public boolean isVideoPlaying() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        return (player == null || player.getPlaybackController() == null || !this.player.getPlaybackController().isPlaying()) ? false : true;
    }

    public void play() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            player.play();
        }
    }

    /**
     * Stops through the controller but keeps the player reference, unlike releasePlayer.
     */
    public void stopPlayback() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player == null || player.getPlaybackController() == null) {
            return;
        }
        this.player.getPlaybackController().stop();
    }

    /**
     * Releases and drops the player, so later calls return defaults; initPlayer will not recreate
     * it because initialized stays true.
     */
    public void releasePlayer() {
        if (this.player == null) {
            return;
        }
        this.player.release();
        this.player = null;
    }

    /**
     * Saves the current position whenever a controller exists. Only when the controller reports an
     * error or is not ready is the player stopped, released and marked paused; the reference
     * itself is kept.
     */
    private void pauseAndSaveProgress() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player == null || player.getPlaybackController() == null) {
            return;
        }
        this.position = this.player.getCurrentPosition();
        if (this.player.getPlaybackController().hasError() || !this.player.getPlaybackController().isReady()) {
            this.player.stop();
            this.player.release();
            this.paused = true;
        }
    }

    public void pause() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            player.pause();
        }
    }

    /**
     * True only in the in-between state where a player exists but has no playback controller.
     */
    public boolean isVideoUnavailable() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        return player != null && player.getPlaybackController() == null;
    }

    public boolean isVideoReady() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        return (player == null || player.getPlaybackController() == null || !this.player.getPlaybackController().isReady()) ? false : true;
    }

    /**
     * Requires adInfo and adSlot to be set first, since both go to the player constructor. The
     * countdown is truncated from getAdDurationSeconds, e.g. 45.7 becomes 45.
     */
    public void initPlayer(FrameLayout frameLayout, String url, boolean alternate) {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        this.container = frameLayout;
        this.videoUrl = url;
        this.useAlternatePlayer = alternate;
        if (alternate) {
            this.player = new com.bytedance.sdk.openadsdk.core.component.reward.player.AlternateRewardPlayer(this.activity, frameLayout, this.adInfo, this.adSlot);
        } else {
            this.player = new com.bytedance.sdk.openadsdk.core.component.reward.player.RewardPlayer(this.activity, frameLayout, this.adInfo, this.adSlot);
        }
        this.countdown = (int) getAdDurationSeconds();
    }

    /**
     * Acts only with focus, while not hidden and not closed. A playing video either restarts (save
     * progress, then resume) or seeks to the resume position; with no resume info it seeks to 0,
     * which plays from the start unmuted. A video that is not playing is saved and resumed. The
     * checks use the stored activity, while the notification goes to videoActivity.
     */
    public void onPageVisibilityChanged(boolean isHidden, TTBaseVideoActivity videoActivity, boolean hasFocus) {
        if (hasFocus && !isHidden && !this.activity.isVideoClosed()) {
            if (isVideoPlaying()) {
                ResumeInfo resumeInfo = this.activity.getRewardController().getResumeInfo();
                long resumePosition = 0;
                boolean restart = false;
                boolean muted;
                if (resumeInfo != null) {
                    restart = resumeInfo.shouldRestart();
                    resumePosition = resumeInfo.getPosition();
                    muted = resumeInfo.isMuted();
                } else {
                    muted = false;
                }
                if (restart) {
                    pauseAndSaveProgress();
                    resumePlayback(videoActivity);
                } else {
                    seekAndPlay(resumePosition, muted);
                }
                LogUtils.d(TextDecoder.decode(new byte[0], 245), StringDecoder.decode(new byte[0], 9));
                return;
            }
            pauseAndSaveProgress();
            resumePlayback(videoActivity);
            LogUtils.d(TextDecoder.decode(new byte[0], 36), TextDecoder.decode(new byte[0], 187));
        }
    }

    /**
     * Notifies the activity with the saved position only when resumeIfPaused actually resumed.
     */
    public void resumePlayback(TTBaseVideoActivity videoActivity) {
        if (resumeIfPaused() && videoActivity != null) {
            videoActivity.onVideoResume(getPosition(), true);
        }
    }

    /**
     * With a controller, a playing or paused state restarts progress updates and returns true.
     * Without one, only the paused flag counts and is cleared first. Both paths cast the player to
     * BaseVideoPlayer.
     */
    public boolean resumeIfPaused() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            if (player.getPlaybackController() != null) {
                com.bykv.vk.openvk.component.video.api.VideoPlaybackController controller = this.player.getPlaybackController();
                if (controller.isPlaying() || controller.isPaused()) {
                    ((com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer) this.player).scheduleProgressUpdate();
                    return true;
                }
            } else if (isPaused()) {
                setPaused(false);
                ((com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer) this.player).scheduleProgressUpdate();
                return true;
            }
        }
        return false;
    }

    /**
     * Mutes the player only while its controller reports active; otherwise does nothing.
     */
    public void resumeIfPlaying() {
        if (this.player == null) {
            return;
        }
        if (isPlayerActive()) {
            this.player.setMuted(true);
        }
    }

    public RewardVideoController(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * A zero position replays from the start and ignores muted. Any other position seeks and then
     * applies muted. Skipped entirely while locked.
     */
    public void seekAndPlay(long seekPosition, boolean muted) {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player == null || this.locked) {
            return;
        }
        if (seekPosition != 0) {
            player.seekTo(seekPosition);
            this.player.setMuted(muted);
        } else {
            player.playFromStart();
        }
    }

    public void setVideoParams(Map<String, Object> map) {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player == null || this.locked) {
            return;
        }
        player.setVideoParams(map);
    }

    /**
     * Unlike setVideoParams, this is not blocked by the lock.
     */
    public void reportParams(Map<String, Object> map) {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            player.setReportParams(map);
        }
    }

    /**
     * Prepared and not buffering: seconds left = round(duration - (startPosition + start offset
     * ms) / 1000). Example: 30 s ad, startPosition 12000, offset 2 s gives 30 - 14 = 16; unlike
     * getElapsedPosition, no speed factor. Otherwise the player's last position is used, unless
     * the reward controller is a RewardCountdownController, and division is integer: lastPosition
     * 9500 gives 30 - 9 = 21. All branches clamp at 0.
     */
    public void updateCountdown(long start) {
        this.startPosition = start;
        com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer videoPlayer = getVideoPlayer();
        if (!isBuffering() && isPrepared()) {
            double offset = VideoModel.getExtraInfo(this.adInfo).getStartOffset() * 1000.0d;
            this.countdown = (int) Math.max(0L, (long) Math.round(getAdDurationSeconds() - ((this.startPosition + offset) / 1000.0d)));
            return;
        }
        if (videoPlayer != null && !(this.activity.getRewardController() instanceof RewardCountdownController)) {
            long lastPosition = videoPlayer.getLastPosition();
            this.countdown = Math.max(0, (int) (getAdDurationSeconds() - (lastPosition / 1000)));
        } else {
            this.countdown = Math.max(0, (int) (getAdDurationSeconds() - (this.startPosition / 1000)));
        }
    }

    public void setVideoStateListener(com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer.VideoStateListener videoStateListener) {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player instanceof com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer) {
            ((com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer) player).setVideoStateListener(videoStateListener);
        }
    }

    /**
     * Returns false without a player or primary model. A request supplied by setup is used as is,
     * so the cache check and sizing are skipped in that case.
     */
    public boolean loadVideo(long seekPosition, boolean muted, int mode) {
        if (this.player == null || VideoModel.getOrCreatePrimaryModel(this.adInfo) == null) {
            return false;
        }
        com.bykv.vk.openvk.component.video.api.model.VideoRequest request = this.videoLoader;
        if (request == null) {
            // Remember whether the video is already fully cached on disk
            File file = new File(VideoCacheManager.getInstance(this.adInfo.getCacheType()).getCacheDir(), VideoModel.getCacheFileName(this.adInfo));
            if (file.exists() && file.length() > 0) {
                this.cachedFileReady = true;
            }
            request = VideoModel.buildRequest(1, this.adInfo);
            request.setUniqueKey(this.adInfo.getUniqueKey());
            FrameLayout frameLayout = this.container;
            // Width and height default to 100 each when no container was given to initPlayer.
            request.setWidth(frameLayout == null ? 100 : frameLayout.getWidth());
            FrameLayout frameLayout2 = this.container;
            request.setHeight(frameLayout2 != null ? frameLayout2.getHeight() : 100);
            request.setAdId(this.adInfo.getAdId());
            request.setStartPosition(seekPosition);
            request.setMuted(muted);
            // Preload is only ever switched on here, never off.
            if (AdTypeChecker.needsPreload(this.adInfo)) {
                request.setPreload(true);
            }
        }
        return this.player.load(request);
    }

    /**
     * Replaces adInfo, player and request together; a non-null request makes loadVideo skip
     * building its own.
     */
    public void setup(AdInfo4 adInfo, com.bykv.vk.openvk.component.video.api.player.VideoPlayer player, com.bykv.vk.openvk.component.video.api.model.VideoRequest request) {
        this.adInfo = adInfo;
        this.player = player;
        this.videoLoader = request;
    }

    public void setDisplayMode(int mode) {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            player.setDisplayMode(mode);
        }
    }

    public void setAdInfo(AdInfo4 adInfo) {
        this.adInfo = adInfo;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * Forwards only when the player has a playback controller.
     */
    public void setVolume(float volume) {
        if (this.player.getPlaybackController() != null) {
            this.player.getPlaybackController().setVolume(volume);
        }
    }

    public void setAdSlot(AdClickListener adClickListener) {
        this.adSlot = adClickListener;
    }

    public long getPosition() {
        return this.position;
    }

    public int getPlaybackState() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player != null) {
            return player.getPlaybackState();
        }
        return 0;
    }

    public com.bykv.vk.openvk.component.video.api.player.VideoPlayer getPlayer() {
        return this.player;
    }

    /**
     * Despite the name, it asks a BaseVideoPlayer to sync its video size; any Throwable is
     * swallowed.
     */
    public void releaseRenderer() {
        try {
            com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
            if (player instanceof com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer) {
                ((com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer) player).syncVideoSize();
            }
        } catch (Throwable ignored) {
        }
    }

    public void release() {
        releasePlayer();
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void lock() {
        this.locked = true;
    }

    /**
     * Does nothing with no player.
     */
    public void reportPlayStatus(boolean triggered) {
        if (this.player == null) {
            return;
        }
        // 2/4 when triggered (finished or not), 0/1 otherwise
        int playStatus = triggered ? isVideoFinished() ? 2 : 4 : isVideoFinished() ? 0 : 1;
        ReportInfo.Builder builder = new ReportInfo.Builder();
        builder.setPlayProgress(getPlayProgress());
        long totalPlayTime = getTotalPlayTime();
        builder.setTotalPlayTime(totalPlayTime);
        long currentPosition = getCurrentPosition();
        if (getVideoPlayer() != null) {
            builder.setProgress(getVideoPlayer().computeProgress(currentPosition, totalPlayTime));
        }
        // 1 when the video has not finished, 0 when it has.
        builder.setUnfinished(1 ^ (isVideoFinished() ? 1 : 0));
        builder.setPlayStatus(playStatus);
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer player = this.player;
        if (player instanceof com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer) {
            // Flag 128 keeps this report to the first call per player; later calls build the
            // report but send nothing, and players that are not BaseVideoPlayer never send.
            if (!((com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer) player).eventFlags.hasFlag(128)) {
                ((com.bytedance.sdk.openadsdk.core.video.player.BaseVideoPlayer) this.player).eventFlags.addFlag(128);
                VideoReporter.reportPlayError(this.player.getReportModel(), builder);
            }
        }
    }
}
