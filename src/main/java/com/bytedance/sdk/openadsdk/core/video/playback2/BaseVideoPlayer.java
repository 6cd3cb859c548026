/*
 * Plays one ad video through a media player and a NativeVideoController. playVideo creates the
 * player when needed through runPendingActions, attaches playerCallback and passes the model to
 * startVideo, which starts playback once the view is ready. Player events reach playerCallback,
 * which posts view changes to mainHandler, feeds progress into updateProgressState and sends the
 * end of playback through onPlayComplete and prepareAndPlay, where loop ads can restart.
 * Controller clicks for play/pause, seek, fullscreen, back and close come back through the
 * callback methods. Shared state sits in stateFlags bits, the two play counters and
 * lastReportedPosition; live ads also send first-frame, error and duration events chosen by
 * getPlayMode, and releasePlayer drops the player, the controller and all pending main-thread
 * tasks.
 */
package com.bytedance.sdk.openadsdk.core.video.playback2;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.strings.codec.util.StringDecoder;
import com.bykv.vk.openvk.component.video.api.IVideoPlayer;
import com.bykv.vk.openvk.component.video.api.controller.IControllerCallback;
import com.bykv.vk.openvk.component.video.api.controller.IControllerView;
import com.bykv.vk.openvk.component.video.api.controller.listener.FullscreenListener;
import com.bykv.vk.openvk.component.video.api.controller.listener.VideoAdListener;
import com.bykv.vk.openvk.component.video.api.controller.listener.VideoProgressListener;
import com.bykv.vk.openvk.component.video.api.model.PlaybackInfo;
import com.bykv.vk.openvk.component.video.api.model.PlayerError;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.renderview.IRenderView;
import com.bykv.vk.openvk.component.video.impl.player.DefaultMediaPlayer;
import com.bykv.vk.openvk.component.video.impl.utils.ProgressUtils;
import com.bytedance.sdk.component.media.live.LivePlayer;
import com.bytedance.sdk.component.media.player.AlternateMediaPlayer;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.component.utils.NetworkStateMonitor;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.activity.LoadingHost;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.report.event.EventBuilder;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig2;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfo;
import com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoController;
import com.bytedance.sdk.openadsdk.core.widget.NetworkTipDialog;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;
import com.bytedance.sdk.openadsdk.event.stats.ControllerInfo;
import com.bytedance.sdk.openadsdk.playback.AdTypeChecker;
import com.bytedance.sdk.openadsdk.render.UpieRenderHelper;
import com.bytedance.sdk.openadsdk.res.layout.video.LayoutVideoPlayLayoutForLive;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieLayerPlayer;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpiePlayer;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieVideoView;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Concrete subclasses supply only getPlayMode. Its values 1 and 2 choose which live event key is
 * sent, and 1, 2, 3 and 5 choose how long startProgressTimer waits.
 */
public abstract class BaseVideoPlayer extends com.bytedance.sdk.openadsdk.core.video.playback3.BaseVideoPlayer {
   /**
    * Total length in milliseconds as last passed to updateProgressState. It is the divisor for
    * every percent computed here, and prepareAndPlay copies it into both positions to mark the
    * end.
    */
   public long videoDuration;
   /**
    * Set by seekToPosition from the value it receives, then passed into AdUtils.buildEventParams
    * when event extras are built.
    */
   public long startPosition = 0L;
   /**
    * Set in playVideo. It is true only when the URL lacks a fixed prefix and the ad is not a live
    * ad.
    */
   public boolean isStandardVideo = false;
   public boolean isStarted = false;
   /**
    * Caller-supplied event fields. getEventExtras copies them first, so fields built from the play
    * record override them on a duplicate key.
    */
   public Map<String, Object> extraParams = null;
   public ViewGroup container;
   public AdModel adModel2;

   private final String requestId;
   private final int materialId;
   private int videoWidth;
   private int videoHeight;
   /**
    * Counts plays that began while canPlayAgain was false. hasPlayed is true once this is above
    * zero, and non-loop ads use it as the play count.
    */
   private final AtomicInteger startCount = new AtomicInteger(0);
   /**
    * Counts every startPlay call that found a player. Loop ads compare it with the configured
    * maximum loops and use it as their play count.
    */
   private final AtomicInteger playedCount = new AtomicInteger(0);
   /**
    * Wall-clock start of the current play, set in startVideo and again when the deferred start
    * runs. onPlayComplete subtracts it to get elapsedTime.
    */
   private long startTime = 0L;
   private long elapsedTime = 0L;
   /**
    * Wall-clock time of the first rendered frame. reportPlayDuration measures from here, so a
    * duration sent before any frame counts from zero.
    */
   private long lastTime;
   /**
    * Seek target in milliseconds, computed while the user drags the bar and applied by onSeekEnd.
    */
   private long seekTarget;
   private VideoProgressListener videoListener;
   /**
    * Held weakly so the player never keeps the fullscreen listener alive. toggleFullscreen skips
    * the notice once it has been collected.
    */
   private WeakReference<FullscreenListener> playListenerRef;
   private BaseVideoPlayer.VideoStateListener progressCallback;
   /**
    * Posted by startProgressTimer when buffering starts. If nothing cancels it in time (render
    * start, buffering end, seek complete, stop, error or completion), both listeners get
    * onTimeout.
    */
   private final Runnable progressRunnable = new Runnable() {
      @Override
      public void run() {
         if (videoListener != null) {
            videoListener.onTimeout();
         }

         if (progressCallback != null) {
            progressCallback.onTimeout();
         }

      }
   };
   private boolean manuallyPaused = false;
   /**
    * True from buffering start until the first frame or buffering end; isFinished returns it.
    */
   private boolean finished = false;
   private boolean soundEnabled = true;
   /**
    * Set once layoutVideoView has applied a size, and never cleared in this class.
    */
   private boolean layoutAdjusted = false;
   /**
    * Receives player events. Work that touches views or the listeners is posted to mainHandler,
    * while the reporting calls in onCompletion, onRenderStart and onError run right away on the
    * caller's thread.
    */
   public IVideoPlayer.PlayerCallback playerCallback = new IVideoPlayer.PlayerCallback() {

      @Override
      public void onPlayerReleased(IVideoPlayer player) {
         LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170));
      }

      @Override
      public void onStopped(IVideoPlayer player) {
         LogUtils.debug(StringDecoder.decode(new byte[]{}, 10), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104));
         // The removal and the loading update run together in one posted task, so a pending
         // timeout cannot fire after the stop has been handled.
         mainHandler.post(new Runnable() {
            @Override
            public void run() {
               mainHandler.removeCallbacks(progressRunnable);
               if (videoController != null) {
                  BaseVideoPlayer.this.setLoadingVisibility(0);
                  videoController.hideLoading();
               }

            }
         });
      }

      @Override
      public void onCompletion(IVideoPlayer player) {
         LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233));
         // Completion is posted, but the two reports below run at once, so they go out before
         // onPlayComplete changes any view or flag.
         mainHandler.post(new Runnable() {
            @Override
            public void run() {
               BaseVideoPlayer.this.onPlayComplete(false);
            }
         });
         // Entry type 4 is used for natural completion; close and back clicks pass 1 to
         // reportPlayDuration.
         BaseVideoPlayer.this.reportPlayDuration(4);
         BaseVideoPlayer.this.reportExit(4);
      }

      @Override
      public void onBufferingUpdate(IVideoPlayer player, int percent) {
         LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 205));
      }

      @Override
      public void onRenderStart(IVideoPlayer player, long renderTime) {
         LogUtils.debug(StringDecoder.decode(new byte[]{}, 132), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24));
         // Hiding the loading state, cancelling the timeout and clearing finished are posted
         // together. The start report and lastTime below run at once on the calling thread.
         mainHandler.post(new Runnable() {
            @Override
            public void run() {
               if (videoController != null) {
                  BaseVideoPlayer.this.setLoadingVisibility(0);
                  videoController.hideLoading();
                  mainHandler.removeCallbacks(progressRunnable);
                  finished = false;
               }

            }
         });
         // Passes the render time as the position. seekToPosition only acts while stateFlags bit 2
         // is unset, so later frames do not report the start again.
         BaseVideoPlayer.this.seekToPosition(renderTime, false);
         lastTime = System.currentTimeMillis();
         BaseVideoPlayer.this.reportFirstFrame();
         if (progressCallback != null) {
            progressCallback.onRenderStart();
         }

      }

      @Override
      public void onError(final IVideoPlayer player, final PlayerError error) {
         // A null error is dropped with no report, so no listener hears about it.
         if (error == null) {
            return;
         }

         LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 225) + error.getCode() + StringDecoder.decode(new byte[]{}, 34) + error.getMessage());
         mainHandler.post(new Runnable() {
            @Override
            public void run() {
               int code = error.getCode();
               // Code 308 from a player that is no longer the active one is ignored while it is in state 200 or 203
               if (code == 308) {
                  // The check compares the player that sent the error with the current mediaPlayer
                  // field. runPendingActions passes null as the sender, and such errors are never
                  // ignored here.
                  IVideoPlayer current = mediaPlayer;
                  if (current != null) {
                     if (current != player && player instanceof DefaultMediaPlayer) {
                        int state = ((DefaultMediaPlayer) player).getPlayerState();
                        if (state == 200 || state == 203) {
                           LogUtils.warn(StringDecoder.decode(new byte[]{}, 39), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7) + code + StringDecoder.decode(new byte[]{}, 184) + state);
                           return;
                        }
                     }
                  }
               }

               int extra = error.getExtra();
               String message = error.getMessage();
               // Reported only for errors that get past the check above. reportErrorInfo below
               // runs for every non-null error, even ones that are later ignored.
               BaseVideoPlayer.this.reportVideoData(code, extra, message, null);
               mainHandler.removeCallbacks(progressRunnable);
               if (videoController != null) {
                  BaseVideoPlayer.this.setLoadingVisibility(0);
                  videoController.hideLoading();
               }

               if (videoListener != null) {
                  // elapsedTime is whatever the last completion left, or 0 after playVideo reset
                  // it, not the time of this failed play.
                  videoListener.onError(elapsedTime, ProgressUtils.percent(currentPosition, videoDuration));
               }

               if (progressCallback != null) {
                  progressCallback.onError(code, error.getMessage());
               }

            }
         });
         int code = error.getCode();
         String message = error.getMessage();
         BaseVideoPlayer.this.reportErrorInfo(code, message);
      }

      @Override
      public void onSeekComplete(IVideoPlayer player, boolean success) {
         LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91));
         mainHandler.post(new Runnable() {
            @Override
            public void run() {
               mainHandler.removeCallbacks(progressRunnable);
               if (videoController != null) {
                  BaseVideoPlayer.this.setLoadingVisibility(0);
                  videoController.hideLoading();
               }

            }
         });
      }

      @Override
      public void onVideoSizeChanged(IVideoPlayer player, int width, int height) {
         LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169));
         // The size is stored before the post so the posted syncVideoSize reads the newest values;
         // several changes in a row all lay out with the last size.
         videoWidth = width;
         videoHeight = height;
         BaseVideoPlayer.this.syncVideoSize();
      }

      @Override
      public void onBufferingStart(IVideoPlayer player, int what, int extra, int reason) {
         LogUtils.debug(StringDecoder.decode(new byte[]{}, 63), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19));
         mainHandler.post(new Runnable() {
            @Override
            public void run() {
               if (videoController != null) {
                  // Visibility 8 is View.GONE. setLoadingVisibility passes a plain visibility == 0
                  // check to the host, so the host gets false here.
                  BaseVideoPlayer.this.setLoadingVisibility(8);
                  videoController.showLoading();
                  // Each buffering start restarts the timeout, so a long stall ends in onTimeout
                  // unless buffering ends or the first frame arrives first.
                  BaseVideoPlayer.this.startProgressTimer();
                  finished = true;
               }

            }
         });
      }

      @Override
      public void onBufferingEnd(IVideoPlayer player, int what) {
         LogUtils.debug(StringDecoder.decode(new byte[]{}, 100), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 236));
         mainHandler.post(new Runnable() {
            @Override
            public void run() {
               if (videoController != null) {
                  BaseVideoPlayer.this.setLoadingVisibility(0);
                  videoController.hideLoading();
                  mainHandler.removeCallbacks(progressRunnable);
                  finished = false;
               }

            }
         });
      }

      @Override
      public void onProgressChanged(final IVideoPlayer player, final long current, final long total) {
         // Drops ticks less than 50 ms from the stored position. For example, a stored 1000 and a
         // current 1040 is skipped, but 1060 goes through. Skipped ticks also skip the slot-type
         // check below.
         if (Math.abs(current - currentPosition) < 50L) {
            return;
         }

         LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 218), current, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 228), total);
         mainHandler.post(new Runnable() {
            @Override
            public void run() {
               if (progressListener != null) {
                  progressListener.onProgressChanged(current, total);
               }

               BaseVideoPlayer.this.updateProgressState(current, total);
               // For slot type 2, a video longer than 60 s is cut off once progress reaches 60000
               // ms. resumeSeekEnabled makes this happen once; a video of exactly 60000 ms is
               // never cut.
               if (adInfo.getSlotType() == 2 && total > 60000L && current >= 60000L && !resumeSeekEnabled) {
                  resumeSeekEnabled = true;
                  player.stop();
                  BaseVideoPlayer.this.onPlayComplete(false);
               }

            }
         });
      }

      @Override
      public void onPlayerInfo(IVideoPlayer player, JSONObject jsonObject, String info) {
         if (AdSdkManager.getInstance().isDebugMode()) {
            jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162));
            jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163));
            jsonObject.optString(StringDecoder.decode(new byte[]{}, 200));
            jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112));
            jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88));
            jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41));
            jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244));
            jsonObject.optString(StringDecoder.decode(new byte[]{}, 5));
            jsonObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146));
            jsonObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89));
         }

         // Forwards the player's JSON with requestId, which the constructor set from
         // AdUtils.getAdTypeName. The optString and optLong reads above keep no result.
         EventReporter.reportPlayerInfo((Context) contextRef.get(), adInfo, requestId, StringDecoder.decode(new byte[]{}, 231), jsonObject);
      }
   };
   /**
    * Holds the network type from DeviceUtils.getNetworkType, taken in the constructor and then
    * updated by onScreenChange. Only a change in that value leads to a network check.
    */
   private int screenOrientation = 1;
   /**
    * Hands each connectivity change to onScreenChange with the new network type.
    */
   private final NetworkStateMonitor.Listener networkListener = new NetworkStateMonitor.Listener() {
      @Override
      public void onStateChanged(Context context, Intent intent, boolean connected, int type) {
         onScreenChange(context, type);
      }
   };
   private boolean pendingPause = false;
   private long lastReportedPosition = 0L;
   /**
    * Armed by a completion that was not an auto replay, and consumed by checkAutoPlayProgress so a
    * loop ad replays at most once per arming.
    */
   private AtomicBoolean pendingResume = new AtomicBoolean(false);

   /**
    * initController must run after adInfo and adModel2 are assigned, because the controller gets
    * both at construction. materialId and requestId come from adInfo afterwards.
    */
   public BaseVideoPlayer(Context activity, ViewGroup container, AdInfo4 adInfo, AdModel adModel2) {
      this.screenOrientation = DeviceUtils.getNetworkType(activity);
      this.container = container;
      this.contextRef = new WeakReference<>(activity);
      this.adInfo = adInfo;
      this.adModel2 = adModel2;
      this.initController(activity);
      this.materialId = com.bytedance.sdk.openadsdk.core.util.MaterialMetaHelper.getAdType(this.adInfo);
      this.requestId = AdUtils.getAdTypeName(this.adInfo);
   }

   /**
    * Returns true when adInfo is null or its bid price is exactly 100. syncVideoSize uses this to
    * choose a layout path.
    */
   public boolean isPlayComplete() {
      AdInfo4 info = this.adInfo;
      return info == null ? true : info.getBidPrice() == 100.0F;
   }

   private IRenderView getRenderView() {
      // Returns null when the context is gone or no controller exists, so every layout helper does
      // nothing before the controller is built or after the activity is collected.
      return this.contextRef != null && this.contextRef.get() != null && this.videoController != null ? this.videoController.getRenderView() : null;
   }

   /**
    * Posted so the layout always runs on mainHandler. Layout-two ads and ads where isPlayComplete
    * is false get fitVideoToContainer, and live ads with orientation 2 are left as they are.
    * Otherwise bid type 0 uses applyScaledLayout, 2 uses applyVideoLayout and any other value uses
    * applyVideoSize.
    */
   public void syncVideoSize() {
      this.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            if (!AdConfig2.isLayoutTwo(adInfo) && BaseVideoPlayer.this.isPlayComplete()) {
               if (!LiveMetricsReporter.isLiveAd(adInfo) || adInfo.getAdOrientation() != 2 || !BaseVideoPlayer.this.isPlayComplete()) {
                  if (BaseVideoPlayer.this.isPlayComplete()) {
                     if (adInfo != null && adInfo.getBidType() == 0) {
                        BaseVideoPlayer.this.applyScaledLayout(videoWidth, videoHeight);
                     } else if (adInfo != null && adInfo.getBidType() == 2) {
                        BaseVideoPlayer.this.applyVideoLayout(videoWidth, videoHeight);
                     } else {
                        BaseVideoPlayer.this.applyVideoSize(videoWidth, videoHeight);
                     }
                  } else {
                     BaseVideoPlayer.this.fitVideoToContainer(videoWidth, videoHeight);
                  }

               }
            } else {
               BaseVideoPlayer.this.fitVideoToContainer(videoWidth, videoHeight);
            }
         }
      });
   }

   /**
    * Always uses layoutVideoView, with ad orientation 1 as the tall case, so a video whose shape
    * matches the screen is not resized here. Any failure is ignored.
    */
   private void applyScaledLayout(int videoWidth, int videoHeight) {
      try {
         if (this.contextRef != null && this.contextRef.get() != null && this.getRenderView() != null && this.mediaPlayer != null && this.adInfo != null) {
            boolean portrait = this.adInfo.getAdOrientation() == 1;
            int[] screenSize = DisplayUtils.getScreenSize(SdkContext.getContext());
            this.layoutVideoView(screenSize[0], screenSize[1], videoWidth, videoHeight, portrait);
         }
      } catch (Throwable e) {
      }

   }

   /**
    * Sizes the render view and the container together: either to the whole screen, or to a 9:16 or
    * 16:9 box when the screen is more extreme. A video whose shape does not match the orientation
    * is sent to layoutVideoView instead.
    */
   private void applyVideoSize(int videoWidth, int videoHeight) {
      try {
         LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{115, 100, 109, 54, 50, 98, 98, 116, 113, 87, 115, 118, 74, 110, 117, 120, 107, 75, 67, 110, 10}, 57), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114) + this.adInfo.getAdRenderInfo());
         // checkPlayable returns true, which stops here, unless the context, render view, player
         // and adInfo all exist and the ad has no template info, no native info and a reward
         // amount other than 1.
         if (this.checkPlayable()) {
            return;
         }

         LogUtils.debug(StringDecoder.decode(new byte[]{}, 149), StringDecoder.decode(new byte[]{81, 57, 90, 57, 86, 13, 73, -117, -49, -58, -101, 81, 112, 64, 71, -16, 3, -17, 44, 59, -121, -79, 32, -117, -50, 41, 16, 65, -86, 103, -53, -128, -23, -83, -122, 84, -78, 124, -51, 121, 52, -40, -58, -22, 86, -55, -53, 34, -116, 106, -88, -38, -3, 27, -121, 90}, 73));
         int[] screenSize = DisplayUtils.getScreenSize(SdkContext.getContext());
         boolean portrait = this.adInfo.getAdOrientation() == 1;
         float screenW = (float) screenSize[0];
         float screenH = (float) screenSize[1];
         float videoW = (float) videoWidth;
         float videoH = (float) videoHeight;
         if (portrait) {
            // In portrait a landscape video is sized by width in layoutVideoView; in landscape a
            // portrait video is sized by height. A square video goes on to the ratio checks.
            if (videoW > videoH) {
               this.layoutVideoView(screenW, screenH, videoW, videoH, true);
               return;
            }
         } else if (videoW < videoH) {
            this.layoutVideoView(screenW, screenH, videoW, videoH, false);
            return;
         }

         float videoRatio = videoW / videoH;
         float screenRatio = screenW / screenH;
         boolean adjusted;
         // A 9:16 or 16:9 video on a screen with a more extreme ratio is fitted to the screen's short side
         if (portrait) {
            // Only an exact 0.5625 ratio matches. For example, a 720x1280 video on a 1080x2400
            // screen (ratio 0.45) gets width 9*2400/16 = 1350 and height 2400.
            if (screenRatio < 0.5625F && videoRatio == 0.5625F) {
               videoW = 9.0F * screenH / 16.0F;
               videoH = screenH;
               adjusted = true;
            } else {
               adjusted = false;
            }
         } else if (screenRatio > 1.7777778F && videoRatio == 1.7777778F) {
            videoH = 9.0F * screenW / 16.0F;
            adjusted = true;
            videoW = screenW;
         } else {
            adjusted = false;
         }

         LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{66, 87, 48, 79, 98, 81, 74, 90, 72, 100, 43, 98, 107, 115, 56, 70, 74, 66, 81, 84, 10}, 11), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219) + videoH + StringDecoder.decode(new byte[]{}, 106) + videoW);
         if (!adjusted) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{-26, 3, -80, 50, -33, 88, -33, -110, 29, -27, 51, 20, -41, 120, -120, -109, -5, -60, -32, 108, 6, -127, -107, -7, 77, 45, -63, 59, 84, 109, 23, -35, 77, -15, 92, 93, 89, 83, 58, 68, -127, -110, 106, -58, -117, -57, 1, 125, 107, 69, 36, -76, 25, 89, 94, 68, -25, -18, -102, 55, -74, 3, 4, -4, 25, -56, -59, 77, -4, -9, -128, 37, -72, -99, -124, -27, 75, 115, 60, 45, 57, 127, -78, -53, -113, -113, -108, -45, -106, 29, -121, 51, -46, -73, -99, 102, 91}, 27) + screenH + StringDecoder.decode(new byte[]{}, 211) + screenW);
         } else {
            // When no 9:16 or 16:9 case matched, the screen size found above is used unchanged, so
            // the view fills the screen.
            screenH = videoH;
            screenW = videoW;
         }

         int width = (int) screenW;
         int height = (int) screenH;
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
         // Rule 13 is RelativeLayout.CENTER_IN_PARENT, so a box larger than the parent stays
         // centred.
         params.addRule(13);
         IRenderView renderView = this.getRenderView();
         if (renderView instanceof TextureView || renderView instanceof UpieVideoView) {
            if (renderView instanceof TextureView) {
               ((TextureView) renderView).setLayoutParams(params);
            } else {
               ((UpieVideoView) renderView).setLayoutParams(params);
            }

            // The container is resized to the same box only when the render view has one of the
            // two known types.
            ViewGroup.LayoutParams containerParams = this.container.getLayoutParams();
            if (containerParams != null) {
               containerParams.height = height;
               containerParams.width = width;
               this.container.setLayoutParams(containerParams);
            }
         }

      } catch (Throwable e) {
         LogUtils.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214), e);
      }
   }

   /**
    * Live ads only. Sends the time from the stateFlags timestamp for bit 1 to now, once per play,
    * because bit 1024 stays set until stateFlags is reset. Play modes other than 1 and 2 still set
    * the bit but send nothing.
    */
   public void reportFirstFrame() {
      if (!LiveMetricsReporter.isLiveAd(this.adInfo)) {
         return;
      }

      int playMode = this.getPlayMode();
      boolean reported = this.stateFlags.has(1024);
      long firstFrameStart = this.stateFlags.getTime(1);
      if (reported) {
         return;
      }

      this.stateFlags.add(1024);
      String controllerInfo;
      if (playMode == 1) {
         long cost = System.currentTimeMillis() - firstFrameStart;
         controllerInfo = ControllerInfo.describe(this.videoController);
         EventReporter.reportDuration(this.adInfo, StringDecoder.decode(new byte[]{}, 129), cost, controllerInfo);
      } else if (playMode == 2) {
         long cost = System.currentTimeMillis() - firstFrameStart;
         controllerInfo = ControllerInfo.describe(this.videoController);
         EventReporter.reportDuration(this.adInfo, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 106), cost, controllerInfo);
      }
   }

   /**
    * Play modes 1, 2 and 5 wait the configured timeout seconds times 1000, and mode 3 uses the
    * value stored for this material id as it is. Any other mode posts after 5 ms; for example, a
    * setting of 8 gives 8000 ms for mode 1. Any earlier timeout is cancelled first, so only one is
    * pending.
    */
   public void startProgressTimer() {
      int playMode = this.getPlayMode();
      int delay = 5;
      if (playMode != 2 && playMode != 1 && playMode != 5) {
         if (playMode == 3) {
            delay = SdkContext.getSdkSettings().getProgressTimeout(String.valueOf(this.materialId));
         }
      } else {
         delay = SdkContext.getSdkSettings().getProgressTimeoutSeconds() * 1000;
      }

      this.mainHandler.removeCallbacks(this.progressRunnable);
      this.mainHandler.postDelayed(this.progressRunnable, (long) delay);
   }

   /**
    * Before a second play, this is true only once lastReportedPosition is within 400 ms of the
    * end. For example, a 15000 ms duration needs 14600. From play count 2 on it is simply
    * hasPlayed.
    */
   public boolean isNearEnd() {
      boolean played = this.hasPlayed();
      if (played && this.getPlayCount() < 2) {
         long threshold = this.getDuration() - 400L;
         if (this.lastReportedPosition >= threshold) {
            return true;
         }

         played = false;
      }

      return played;
   }

   public boolean isLayoutAdjusted() {
      return this.layoutAdjusted;
   }

   /**
    * Releasing the player and nulling the field means the next playVideo makes a new one through
    * runPendingActions. Clearing every mainHandler message also drops posted callbacks that have
    * not run yet.
    */
   @Override
   public void releasePlayer() {
      if (this.mediaPlayer != null) {
         this.mediaPlayer.release();
         this.mediaPlayer = null;
      }

      if (this.videoController != null) {
         this.videoController.release();
      }

      this.mainHandler.removeCallbacks(this.progressRunnable);
      this.mainHandler.removeCallbacksAndMessages(null);
      this.videoListener = null;
      this.progressCallback = null;
   }

   /**
    * Needs an interactive state and a controller, otherwise nothing happens, including no report.
    * autoReplay is true only when checkAutoPlayProgress triggered it. Shows the end card if the ad
    * has one, else the replay view, before prepareAndPlay decides whether a loop ad restarts.
    */
   public void onPlayComplete(boolean autoReplay) {
      if (!isInteractive()) {
         return;
      }

      if (videoController == null) {
         return;
      }

      mainHandler.removeCallbacks(progressRunnable);
      setLoadingVisibility(0);
      videoController.hideLoading();
      // Measured from the startTime of the latest play, so a loop restart measures only its own
      // round.
      elapsedTime = System.currentTimeMillis() - startTime;
      videoController.setCompleted(true);
      if (AdUtils.hasEndCard(adInfo)) {
         videoController.showEndCard(adInfo, contextRef, true);
      } else {
         videoController.showReplay();
      }

      this.prepareAndPlay(autoReplay);
      if (!autoReplay) {
         // Arms checkAutoPlayProgress so a loop ad that passes its loop offset again can
         // auto-complete once.
         this.pendingResume.set(true);
      }

      if (this.videoListener != null) {
         this.videoListener.onComplete(this.elapsedTime, ProgressUtils.percent(this.currentPosition, this.videoDuration));
      }

      // Must run before videoCompleted is set; for a loop ad, notifyCallback tells the state
      // listener only when autoReplay is true.
      this.notifyCallback(autoReplay);
      this.videoCompleted = true;
   }

   public long getLastPosition() {
      return this.lastReportedPosition;
   }

   /**
    * Loop ads count as playing only near the end of the first play (see isNearEnd); other ads
    * count once hasPlayed is true.
    */
   public boolean isCurrentlyPlaying() {
      return this.isLoopPlay() ? this.isNearEnd() : this.hasPlayed();
   }

   @Override
   public Map<String, Object> getEventExtras() {
      HashMap<String, Object> extras = new HashMap<String, Object>();
      Map<String, Object> extraParams = this.extraParams;
      if (extraParams != null) {
         for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
            extras.put(entry.getKey(), entry.getValue());
         }
      }

      // Copied after the caller's map, so these values override it on a duplicate key.
      Map<String, Object> eventParams = AdUtils.buildEventParams(this.startPosition, this.adInfo, this.getPlayRecord());

      for (Map.Entry<String, Object> entry : eventParams.entrySet()) {
         extras.put(entry.getKey(), entry.getValue());
      }

      return extras;
   }

   @Override
   public int getProgressPercent() {
      // Based on the furthest position reached, so seeking back does not lower the reported
      // percent.
      return ProgressUtils.percent(this.maxPlayedPosition, this.videoDuration);
   }

   /**
    * For loop ads this allows playedCount to equal the maximum, while canPlayAgain stops one below
    * it. For example, with a maximum of 3, this is true for 0 to 3 and canPlayAgain for 0 to 2.
    */
   @Override
   public boolean canReplay() {
      if (!AdTypeChecker.isLoopPlayAd(this.adInfo)) {
         return super.canReplay();
      } else {
         double maxLoops = VideoInfo.getLoopConfig(this.adInfo).getMaxLoops();
         return (double) this.playedCount.get() <= maxLoops;
      }
   }

   @Override
   public boolean hasPlayed() {
      return this.startCount.get() > 0;
   }

   /**
    * Returns false only when everything applyVideoSize needs exists and the ad has no template or
    * native info and a reward amount other than 1; true stops that method.
    */
   private boolean checkPlayable() throws Throwable {
      if (this.contextRef != null && this.contextRef.get() != null && this.getRenderView() != null && this.mediaPlayer != null) {
         AdInfo4 info = this.adInfo;
         if (info != null && AdConfig.getTemplateInfo(info) == null && AdConfig.getNativeInfo(this.adInfo) == null && this.adInfo.getRewardAmountOrZero() != 1) {
            return false;
         }
      }

      return true;
   }

   public boolean isPendingResume() {
      return this.pendingResume.get();
   }

   /**
    * Exit reason -1 marks a stop that did not come from a close, back or dialog action, which pass
    * 3.
    */
   @Override
   public void stopAndRelease() {
      this.reportExit(-1);
      this.releasePlayer();
   }

   @Override
   public boolean isFinished() {
      return this.finished;
   }

   /**
    * Loop ads count every start; other ads count only starts made while canPlayAgain was false.
    */
   public int getPlayCount() {
      return AdTypeChecker.isLoopPlayAd(this.adInfo) ? this.playedCount.get() : this.startCount.get();
   }

   /**
    * Turns a position inside one loop into a running position over all plays and never lets it
    * fall. For example, duration 10000, play count 1, position 3000 and loop offset 0 give 13000;
    * if 14000 was already stored, 14000 is returned and kept.
    */
   public long adjustPosition(long position) {
      long duration = getDuration();
      long loopOffset = getLoopOffset();
      long adjusted = duration * this.getPlayCount() + (position - loopOffset);
      long last = this.lastReportedPosition;
      if (adjusted < last) {
         return last;
      }

      this.lastReportedPosition = adjusted;
      return adjusted;
   }

   /**
    * Despite the name, this resumes playback. A paused player restarts at once when the surface is
    * ready, the model plays directly or the ad is a Upie video; otherwise it waits for the surface
    * with refreshTask. A player that is not paused is asked to play from currentPosition.
    */
   @Override
   public void pauseVideo() {
      if (this.videoController != null) {
         this.videoController.resetViews();
         this.videoController.dismissNetworkTip();
         this.videoController.hideCompletedView();
      }

      LogUtils.debug(StringDecoder.decode(new byte[]{}, 9), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58), this.surfaceReady);
      if (this.mediaPlayer != null) {
         if (this.mediaPlayer.isPaused()) {
            if (this.surfaceReady) {
               this.startPlayback();
            } else {
               VideoModel model = this.videoEvents;
               if (model != null && model.isDirectPlay() || UpieRenderHelper.isUpieVideo(this.adInfo)) {
                  this.startPlayback();
               } else {
                  this.waitForSurface(this.refreshTask);
               }
            }

            LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), this.surfaceReady);
         } else {
            this.mediaPlayer.play(false, this.currentPosition, this.fullscreen);
         }
      }

      // The same gate as in pause and prepareAndPlay: bit 64 unset, or hasPlayed or canReplay
      // true, and also bit 2 set or a loop ad. Only then is a resume reported.
      if ((!this.stateFlags.has(64) || this.hasPlayed() || this.canReplay()) && (this.stateFlags.has(2) || AdTypeChecker.isLoopPlayAd(this.adInfo))) {
         this.reportResume();
      }
   }

   /**
    * Returns the player's completed state, which onVideoAreaClick uses to skip showing controls.
    * It reads mediaPlayer without a null check.
    */
   public boolean isPlayerReady() {
      return this.mediaPlayer.isCompleted();
   }

   /**
    * True only when a player exists and reports that it is playing. onVideoAreaClick inverts it to
    * set the play-button state.
    */
   public boolean isPlayerPaused() {
      return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
   }

   /**
    * Sends a resume report under the same flag gate as pauseVideo, without touching the player.
    */
   public void scheduleProgressUpdate() {
      if ((!this.stateFlags.has(64) || this.hasPlayed() || this.canReplay()) && (this.stateFlags.has(2) || AdTypeChecker.isLoopPlayAd(this.adInfo))) {
         this.reportResume();
      }
   }

   public void reportVideoStatus() {
      if (this.adInfo != null) {
         String adType = AdUtils.getAdTypeName(this.adInfo);
         // Sent by startPlay each time a play starts while canPlayAgain is false. The listener
         // fills in the extra fields when the event is built.
         new EventBuilder().setLabel(StringDecoder.decode(new byte[]{}, 0)).setTag(adType).setUniqueKey(this.adInfo.getUniqueKey()).setAdId(this.adInfo.getAdId()).report(new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
               JSONObject extra = new JSONObject();
               if (AdTypeChecker.isLoopPlayAd(BaseVideoPlayer.this.adInfo)) {
                  // Adds a loop marker of 1 for loop ads and the bitrate only when above zero. The
                  // whole object is stored as one string field.
                  extra.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92), 1);
               }

               if (BaseVideoPlayer.this.videoEvents != null) {
                  PlaybackInfo playbackInfo = BaseVideoPlayer.this.videoEvents.getPlaybackInfo();
                  if (playbackInfo != null && playbackInfo.getBitrate() > 0.0D) {
                     extra.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 67), playbackInfo.getBitrate());
                  }
               }

               json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54), extra.toString());
            }
         });
      }
   }

   @Override
   public int getBufferPercent() {
      // Copied into a local so a release between the check and the call cannot turn it into a null
      // call; with no player the result is 0.
      IVideoPlayer player = this.mediaPlayer;
      if (player == null) {
         return 0;
      }

      return player.getBufferPercent();
   }

   @Override
   public boolean canPlayAgain() {
      if (!AdTypeChecker.isLoopPlayAd(this.adInfo)) {
         return super.canReplay();
      } else {
         double maxLoops = VideoInfo.getLoopConfig(this.adInfo).getMaxLoops();
         return (double) this.playedCount.get() < maxLoops;
      }
   }

   /**
    * Each call adds to playedCount, but startCount only grows while canPlayAgain is false.
    * Non-loop ads also reset stateFlags, release the video view and report a start from 0 first.
    * Nothing happens without a player.
    */
   @Override
   public void startPlay() {
      if (this.mediaPlayer != null) {
         if (!this.canPlayAgain()) {
            this.startCount.getAndAdd(1);
            this.reportVideoStatus();
         }

         this.playedCount.getAndAdd(1);
         if (!this.isLoopPlay()) {
            // Reset before seekToPosition so bit 2 is clear and the start report goes out.
            this.stateFlags.reset();
            this.releaseVideoView();
            this.seekToPosition(0L, true);
         }

         this.setEnded(false);
         this.mediaPlayer.start();
      }
   }

   @Override
   public void setSoundEnabled(boolean soundEnabled) {
      // Only stores the value; nothing in this class passes it to the player.
      this.soundEnabled = soundEnabled;
   }

   /**
    * Constants 0 and 8 are landscape and reverse landscape; any other value counts as not
    * landscape. Needs an Activity context. A failed orientation request is ignored and the window
    * flag is still updated.
    */
   public void setOrientation(int orientation) {
      if (!isInteractive()) {
         return;
      }

      boolean landscape = orientation == 0 || orientation == 8;
      Context context = contextRef.get();
      if (!(context instanceof Activity)) {
         return;
      }

      Activity activity = (Activity) context;
      try {
         activity.setRequestedOrientation(orientation);
      } catch (Throwable e) {
      }

      // Flag 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; it is set when the orientation is
      // not landscape and cleared when it is.
      if (!landscape) {
         activity.getWindow().setFlags(1024, 1024);
      } else {
         activity.getWindow().clearFlags(1024);
      }

   }

   /**
    * Pauses without the pause report that pause sends.
    */
   @Override
   public void pauseSilently() {
      if (this.mediaPlayer != null) {
         this.mediaPlayer.pause();
      }

   }

   @Override
   public void pause() {
      if (this.mediaPlayer != null) {
         this.mediaPlayer.pause();
      }

      // The pause report follows the same flag gate as the resume report, so the two stay paired.
      if (!this.stateFlags.has(64) || this.hasPlayed() || this.canReplay()) {
         if (this.stateFlags.has(2) || AdTypeChecker.isLoopPlayAd(this.adInfo)) {
            this.reportPause((Map) null);
         }

      }
   }

   @Override
   public void setExtraParams(Map<String, Object> map) {
      this.extraParams = map;
   }

   /**
    * Fills the screen's width in portrait, or its height in landscape, and scales the other side
    * to the video's shape. For example, a 720x1280 video on a 1080-wide portrait screen gets
    * height 1280*1080/720 = 1920. The container is left unchanged.
    */
   private void applyVideoLayout(int videoWidth, int videoHeight) {
      try {
         if (this.contextRef != null && this.contextRef.get() != null && this.getRenderView() != null && this.mediaPlayer != null && this.adInfo != null) {
            int[] screenSize = DisplayUtils.getScreenSize(SdkContext.getContext());
            boolean portrait = this.adInfo.getAdOrientation() == 1;
            float screenW = (float) screenSize[0];
            float screenH = (float) screenSize[1];
            float videoW = (float) videoWidth;
            float videoH = (float) videoHeight;
            if (portrait) {
               // A video whose shape does not match the orientation goes to layoutVideoView, like
               // in applyVideoSize.
               if (videoW > videoH) {
                  this.layoutVideoView(screenW, screenH, videoW, videoH, true);
                  return;
               }

               screenH = videoH * screenW / videoW;
            } else {
               if (videoW < videoH) {
                  this.layoutVideoView(screenW, screenH, videoW, videoH, false);
                  return;
               }

               screenW = videoW * screenH / videoH;
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) screenW, (int) screenH);
            params.addRule(13);
            if (this.container != null) {
               IRenderView renderView = this.getRenderView();
               if (renderView instanceof TextureView) {
                  ((TextureView) renderView).setLayoutParams(params);
                  return;
               }

               if (renderView instanceof UpieVideoView) {
                  ((UpieVideoView) renderView).setLayoutParams(params);
               }
            }
         }

      } catch (Throwable e) {
         LogUtils.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173), e);
      }
   }

   /**
    * Fits the video to the screen's width (tall case) or height, falling back to the ad's stored
    * size when the player gave none. For example, width 1080 with a 1920x1080 video gives height
    * 1080*1080/1920 = 607. A video of the wrong shape, or with no positive size, leaves the view
    * as it is.
    */
   private void layoutVideoView(float screenW, float screenH, float videoW, float videoH, boolean isScreenTall) {
      try {
         if (videoW <= 0.0F || videoH <= 0.0F) {
            videoW = VideoInfo.getVideoWidth(this.adInfo);
            videoH = VideoInfo.getVideoHeight(this.adInfo);
         }

         if (!(videoH <= 0.0F) && !(videoW <= 0.0F)) {
            RelativeLayout.LayoutParams params;
            if (isScreenTall) {
               if (videoW < videoH) {
                  return;
               }

               params = new RelativeLayout.LayoutParams((int) screenW, (int) (videoH * screenW / videoW));
            } else {
               if (videoW > videoH) {
                  return;
               }

               params = new RelativeLayout.LayoutParams((int) (videoW * screenH / videoH), (int) screenH);
            }

            params.addRule(13);
            IRenderView renderView = this.getRenderView();
            if (renderView instanceof TextureView) {
               ((TextureView) renderView).setLayoutParams(params);
            } else if (renderView instanceof UpieVideoView) {
               ((UpieVideoView) renderView).setLayoutParams(params);
            }

            // Set only after a size was actually computed, even if the render view had neither
            // known type.
            this.layoutAdjusted = true;
         }

      } catch (Throwable e) {
      }
   }

   /**
    * Releases the controller first, then sends the duration with entry type 1 and finishes with
    * reason 3, which also releases the player.
    */
   @Override
   public void onCloseClick(IControllerView view, View clickedView) {
      if (this.videoController != null) {
         this.videoController.release();
      }

      this.reportPlayDuration(1);
      this.finishVideo(true, 3);
   }

   /**
    * Three cases: a playing video pauses; a paused one resumes through pauseVideo; any other
    * state, such as stopped, reattaches the container and seeks to currentPosition. Nothing
    * happens without a player or outside an interactive state.
    */
   @Override
   public void onPlayPauseClick(IControllerView view, View clickedView) {
      if (this.mediaPlayer != null && this.isInteractive()) {
         if (this.mediaPlayer.isPlaying()) {
            this.pause();
            this.videoController.setPlayState(true, false);
            this.videoController.toggleControls();
         } else if (!this.mediaPlayer.isPaused()) {
            if (this.videoController != null) {
               this.videoController.attachContainer(this.container);
            }

            this.seekAndPlay(this.currentPosition);
            if (this.videoController != null) {
               this.videoController.setPlayState(false, false);
            }
         } else {
            this.pauseVideo();
            if (this.videoController != null) {
               this.videoController.setPlayState(false, false);
            }
         }
      }

   }

   @Override
   public void onBackClick(IControllerView view, View clickedView) {
      // While trackingEnabled is set, which toggleFullscreen turns on for fullscreen, back only
      // leaves fullscreen and returns to portrait. Otherwise it closes playback the same way as
      // the close button.
      if (trackingEnabled) {
         setTrackingEnabled(false);
         if (videoController != null) {
            videoController.exitFullscreen(container);
         }

         setOrientation(1);
      } else {
         reportPlayDuration(1);
         finishVideo(true, 3);
      }
   }

   @Override
   public void onFullscreenClick(IControllerView view, View clickedView) {
      this.toggleFullscreen(view, clickedView, false, false);
   }

   /**
    * Like pause, but passes the caller's map into the pause report.
    */
   @Override
   public void pauseWithReport(Map<String, Object> map) {
      if (this.mediaPlayer != null) {
         this.mediaPlayer.pause();
      }

      if (!this.stateFlags.has(64) || this.hasPlayed() || this.canReplay()) {
         if (this.stateFlags.has(2) || AdTypeChecker.isLoopPlayAd(this.adInfo)) {
            this.reportPause(map);
         }

      }
   }

   @Override
   public void onSeekEnd(IControllerView view, int progress) {
      if (this.mediaPlayer == null) {
         return;
      }

      // isSeekReset decides from the progress value whether the controls are reset before the
      // player seeks.
      this.seekTo(this.seekTarget, this.shouldResetOnSeek(progress));
   }

   @Override
   public void onSeekStart(IControllerView view, int progress) {
      if (this.videoController != null) {
         this.videoController.toggleControls();
      }

   }

   /**
    * Works out the seek target from the bar's percent. For example, 25 on a 60000 ms video gives
    * 15000. With no known duration the target is 0.
    */
   @Override
   public void onSeekProgress(IControllerView view, int progress, boolean fromUser) {
      if (!isInteractive()) {
         return;
      }

      long duration = videoDuration;
      long position = (long) (progress * duration * 1.0F / 100.0F);
      if (duration > 0L) {
         seekTarget = (int) position;
      } else {
         seekTarget = 0L;
      }

      if (videoController != null) {
         videoController.setSeekPosition(seekTarget);
      }

   }

   public void toggleFullscreen(IControllerView view, View clickedView, boolean reverseLandscape, boolean fromUser) {
      if (!isInteractive()) {
         return;
      }

      // The flag is flipped before the Activity check, so with a non-Activity context it changes
      // with no view change and no listener notice.
      this.setTrackingEnabled(!this.trackingEnabled);
      if (!(this.contextRef.get() instanceof Activity)) {
         return;
      }

      if (this.trackingEnabled) {
         // Orientation 8 is reverse landscape and 0 is landscape; leaving fullscreen requests 1,
         // portrait.
         this.setOrientation(reverseLandscape ? 8 : 0);
         if (this.videoController != null) {
            this.videoController.enterFullscreen(this.container);
            this.videoController.setBackVisible(false);
         }
      } else {
         this.setOrientation(1);
         if (this.videoController != null) {
            this.videoController.exitFullscreen(this.container);
            this.videoController.setBackVisible(false);
         }
      }

      FullscreenListener listener = this.playListenerRef != null ? this.playListenerRef.get() : null;
      if (listener != null) {
         listener.onFullscreenChanged(this.trackingEnabled);
      }

   }

   @Override
   public void onVideoAreaClick(IControllerView view, View clickedView, boolean showControls, boolean animate) {
      // A pending pause is applied first, and then no controls are shown for this tap.
      if (this.pausePending) {
         this.pause();
      }

      if (showControls && !this.pausePending && !this.isPlayerReady()) {
         this.videoController.setPlayState(!this.isPlayerPaused(), false);
         this.videoController.showControls(animate, true, false);
      }

      IVideoPlayer player = this.mediaPlayer;
      // While playing, the controls are toggled and then hidden, so a tap during playback never
      // leaves them showing.
      if (player != null && player.isPlaying()) {
         this.videoController.toggleControls();
         this.videoController.hideControls();
         return;
      }

      this.videoController.toggleControls();
   }

   /**
    * Both arguments only feed the exit report; the release is the same for every reason.
    */
   @Override
   public void finishVideo(boolean byUser, int reason) {
      this.reportExit(reason);
      this.releasePlayer();
   }

   private boolean shouldResetOnSeek(int progress) {
      return this.videoController.isSeekReset(progress);
   }

   @Override
   public void seekAndPlay(long position) {
      // Never starts before the play record's resume position. replayFromStart passes -1, so the
      // resume position, or -1 when it is lower, is used.
      this.currentPosition = Math.max(position, this.getPlayRecord().getResumePosition());
      this.maxPlayedPosition = Math.max(this.maxPlayedPosition, this.getPlayedPosition());
      if (this.videoController != null) {
         this.videoController.resetViews();
      }

      if (this.mediaPlayer != null) {
         // play is given the position, and seekTo is called after it.
         this.mediaPlayer.play(false, this.currentPosition, this.fullscreen);
         this.mediaPlayer.seekTo(this.currentPosition);
      }

   }

   private void seekTo(long position, boolean reset) {
      if (this.mediaPlayer == null) {
         return;
      }

      if (reset) {
         this.resetPlayer();
      }

      this.mediaPlayer.seekTo(position);
   }

   private void resetPlayer() {
      if (this.videoController != null) {
         this.videoController.setPlayButtonVisibility(0);
         this.videoController.setControlsVisible(false, false);
         this.videoController.setBackVisible(false);
         this.videoController.hideControls();
         this.setLoadingVisibility(8);
         this.videoController.resetProgress();
      }

   }

   /**
    * Clears the finished view and restarts through seekAndPlay with -1.
    */
   @Override
   public void replayFromStart() {
      if (this.videoController != null) {
         this.videoController.hideControls();
         this.videoController.resetViews();
      }

      if (this.videoController != null) {
         this.videoController.hideCompletedView();
      }

      this.seekAndPlay(-1L);
   }

   @Override
   public void setVideoModel(VideoModel model) {
      this.videoEvents = model;
   }

   /**
    * Returns false after a failure report when the model is null, the URL is empty, the player
    * cannot be created or an exception occurs. A paused player is just resumed, ignoring the new
    * model. The callback is set only on a newly made player.
    */
   @Override
   public boolean playVideo(VideoModel model) {
      if (model == null) {
         reportPlayFailed(StringDecoder.decode(new byte[]{}, 110));
         return false;
      }

      if (this.mediaPlayer != null && this.mediaPlayer.isPaused()) {
         this.mediaPlayer.resume();
         return true;
      }

      this.videoEvents = model;
      model.getUrl();
      if (TextUtils.isEmpty(model.getUrl())) {
         LogUtils.warn(StringDecoder.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 92));
         reportPlayFailed(StringDecoder.decode(new byte[]{}, 141));
         return false;
      }

      isStandardVideo = !model.getUrl().startsWith(StringDecoder.decode(new byte[]{}, 167)) && !LiveMetricsReporter.isLiveAd(this.adInfo);
      fullscreen = model.isFullscreen();
      // A positive start position moves currentPosition and can only raise maxPlayedPosition,
      // never lower it.
      if (model.getStartPosition() > 0L) {
         long position = model.getStartPosition();
         this.currentPosition = position;
         long maxPlayed = this.maxPlayedPosition;
         this.maxPlayedPosition = maxPlayed > position ? maxPlayed : position;
      }

      if (this.videoController != null) {
         this.videoController.resetViews();
         this.setLoadingVisibility(8);
         this.videoController.resetProgress();
         this.videoController.setVideoSize(model.getVideoWidth(), model.getVideoHeight());
         this.videoController.attachContainer(this.container);
      }

      try {
         if (this.mediaPlayer == null) {
            // Makes the player; if that fails, runPendingActions may already have sent an error
            // through playerCallback.
            if (!this.runPendingActions()) {
               this.reportPlayFailed(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185));
               return false;
            }

            this.mediaPlayer.setCallback(this.playerCallback);
         }

         this.resetState();
         this.elapsedTime = 0L;
         this.startVideo(model);
         return true;
      } catch (Throwable e) {
         this.reportPlayFailed(e.getMessage());
         LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 176) + e.getMessage());
         return false;
      }
   }

   /**
    * Scales the video to fit inside the container along its limiting side. For example, a 1080x600
    * container and a 1920x1080 video compare 1920/1080 = 1.78 with 1080/600 = 1.8, so height
    * limits: width 600/1080*1920 = 1066, height 600.
    */
   private void fitVideoToContainer(int videoWidth, int videoHeight) {
      try {
         if (this.getRenderView() != null && this.mediaPlayer != null) {
            ViewGroup container = this.container;
            if (container != null) {
               int containerW = container.getWidth();
               int containerH = this.container.getHeight();
               float videoW = (float) videoWidth;
               float videoH = (float) videoHeight;
               float scaledW = (float) containerW;
               float scaledH = (float) containerH;
               if (videoW / (scaledW * 1.0F) <= videoH / (scaledH * 1.0F)) {
                  scaledW = scaledH / (videoH * 1.0F) * videoW;
               } else {
                  scaledH = scaledW / (videoW * 1.0F) * videoH;
               }

               RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) scaledW, (int) scaledH);
               layoutParams.addRule(13);
               IRenderView renderView = this.getRenderView();
               if (renderView instanceof TextureView) {
                  ((TextureView) renderView).setLayoutParams(layoutParams);
                  return;
               }

               if (renderView instanceof UpieVideoView) {
                  ((UpieVideoView) renderView).setLayoutParams(layoutParams);
               }
            }
         }

      } catch (Throwable e) {
         LogUtils.error(StringDecoder.decode(new byte[]{}, 171), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253), e);
      }
   }

   @Override
   public void setAdListener(VideoAdListener listener) {
   }

   @Override
   public void onMoreClick(IControllerView view, View clickedView) {
   }

   /**
    * Hands the model to the player, then starts it through runWhenReady. The deferred task fails
    * if stateFlags bit 1 is marked, resets the flags, releases the video view unless a loop ad is
    * near its end, and plays from the resolved start when currentPosition is 0.
    */
   private void startVideo(VideoModel model) throws Exception {
      if (model == null) {
         this.reportPlayFailed(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165));
         return;
      }

      this.videoEvents = model;
      final long resolvedPosition = this.resolveStartPosition(model);
      if (this.mediaPlayer != null) {
         if (this.adInfo != null) {
            // Tags the model with the ad type and sets source 1 before the player receives it.
            model.setTag(String.valueOf(com.bytedance.sdk.openadsdk.core.util.MaterialMetaHelper.getAdType(this.adInfo)));
         }

         model.setSource(1);
         this.mediaPlayer.setVideoModel(model);
         this.mediaPlayer.setExtras(this.buildPlayerExtras());
      }

      this.startTime = System.currentTimeMillis();
      if (!TextUtils.isEmpty(model.getUrl())) {
         // The cover is set to GONE and then VISIBLE, so it ends up showing until playback changes
         // it.
         this.videoController.setCoverVisibility(8);
         this.videoController.setCoverVisibility(0);
         this.runWhenReady(new Runnable() {
            @Override
            public void run() {
               if (stateFlags.isMarked(1)) {
                  BaseVideoPlayer.this.reportPlayFailed(StringDecoder.decode(new byte[]{}, 160));
                  return;
               }

               stateFlags.reset();
               if (!BaseVideoPlayer.this.isLoopPlay() || !BaseVideoPlayer.this.isNearEnd()) {
                  BaseVideoPlayer.this.releaseVideoView();
               }

               startTime = System.currentTimeMillis();
               videoController.setPlayButtonVisibility(0);
               if (mediaPlayer != null && currentPosition == 0L) {
                  mediaPlayer.play(true, resolvedPosition, fullscreen);
                  return;
               }

               if (mediaPlayer != null) {
                  mediaPlayer.play(true, currentPosition, fullscreen);
               }
            }
         });
         return;
      }

      this.reportPlayFailed(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47));
   }

   @Override
   public boolean isStandalone() {
      return false;
   }

   @Override
   public void setAutoPlay(boolean autoPlay) {
   }

   /**
    * A network type other than 0 or 4 pauses the video, marks it completed and returns the
    * controller's tip result, or true if no controller or adInfo exists. Type 4 clears completed
    * and dismisses the tip. Type 0 changes nothing and returns true.
    */
   private boolean checkNetwork(int type) {
      int networkType = DeviceUtils.getNetworkType(SdkContext.getContext());
      if (networkType != 4 && networkType != 0) {
         this.pause();
         this.completed = true;
         this.manuallyPaused = false;
         if (this.videoController != null && this.adInfo != null) {
            return this.videoController.showNetworkTip(type, VideoInfo.getVideoFileSize(this.adInfo), true);
         }
      } else if (networkType == 4) {
         this.completed = false;
         if (this.videoController != null) {
            this.videoController.dismissNetworkTip();
         }
      }

      return true;
   }

   /**
    * The controller is built with the application context and with the close and back buttons
    * hidden, and this object receives its callbacks.
    */
   @SuppressLint({"InflateParams"})
   private void initController(Context context) {
      EnumSet<IControllerView.Option> flags = EnumSet.noneOf(IControllerView.Option.class);
      flags.add(IControllerView.Option.hideCloseBtn);
      flags.add(IControllerView.Option.hideBackBtn);
      this.videoController = new NativeVideoController(context.getApplicationContext(), new LayoutVideoPlayLayoutForLive(context), true, flags, this.adInfo, this, this.adModel2);
      this.videoController.setCallback((IControllerCallback) this);
   }

   /**
    * Reports the start only while stateFlags bit 2 is unset, which stops repeats within one play.
    * The report is expected to set that bit, since nothing here does.
    */
   public void seekToPosition(long position, boolean forceSeek) {
      if (!this.stateFlags.has(2)) {
         this.startPosition = position;
         this.reportStart(forceSeek);
         this.isStarted = true;
      }

   }

   /**
    * Sets bit 64 under the same gate as the pause and resume reports. A loop ad that is
    * auto-replaying reports completion and, unless layout mode is 8, restarts from 0. A loop ad
    * that is not replaying only moves progress to the end. Any other ad moves progress to the end
    * and reports completion.
    */
   private void prepareAndPlay(boolean autoReplay) {
      if (!this.stateFlags.has(64) || this.hasPlayed() || this.canReplay()) {
         this.stateFlags.add(64);
         if (this.isLoopPlay() && this.adInfo != null) {
            if (autoReplay) {
               this.reportComplete();
               if (this.adInfo.getLayoutMode() != 8) {
                  this.stateFlags.reset();
                  this.releaseVideoView();
                  this.seekToPosition(0L, true);
               }

               return;
            }

            long duration = this.videoDuration;
            this.updateProgressState(duration, duration);
            this.maxPlayedPosition = this.currentPosition = this.videoDuration;
            return;
         }

         long duration = this.videoDuration;
         this.updateProgressState(duration, duration);
         this.maxPlayedPosition = this.currentPosition = this.videoDuration;
         this.reportComplete();
      }
   }

   /**
    * Stores the position and duration, updates the bar, and shows 100 percent once hasPlayed or
    * canReplay is true. It then checks for a loop replay and updates lastReportedPosition. An
    * exception thrown by a listener is logged and not passed on.
    */
   private void updateProgressState(long current, long duration) {
      this.currentPosition = current;
      this.videoDuration = duration;
      this.videoController.updateProgress(current, duration);
      int percent = ProgressUtils.percent(current, duration);
      if (!this.hasPlayed() && !this.canReplay()) {
         this.videoController.setProgressPercent(percent);
      } else {
         this.videoController.setProgressPercent(100);
      }

      this.checkAutoPlayProgress(current, duration);

      try {
         if (this.videoListener != null) {
            this.videoListener.onProgress(current, duration);
         }

         VideoStateListener listener = this.progressCallback;
         if (listener != null) {
            listener.onProgress(current, duration);
         }
      } catch (Throwable e) {
         LogUtils.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18), e);
      }

   }

   @Override
   public void setProgressListener(VideoProgressListener listener) {
      this.videoListener = listener;
   }

   @Override
   public void setFullscreenListener(FullscreenListener listener) {
      this.playListenerRef = new WeakReference<>(listener);
   }

   /**
    * Loop ads tell the state listener only about auto-replay completions; other ads tell it every
    * time.
    */
   private void notifyCallback(boolean autoReplay) {
      if (progressCallback != null) {
         if (!isLoopPlay() || autoReplay) {
            progressCallback.onComplete();
         }
      }
   }

   /**
    * Chooses and builds the player for the ad. A Upie video or layer needs a render view; without
    * one, error 60008/10005 goes through playerCallback with a null sender and false is returned.
    * Live ads get a LivePlayer, and the alternate player is used when the SDK supports it and the
    * model asks for type 1.
    */
   private boolean runPendingActions() {
      AdInfo4 info = this.adInfo;
      if (UpieRenderHelper.isUpieVideo(info)) {
         IRenderView renderView = getRenderView();
         if (renderView == null) {
            if (playerCallback != null) {
               PlayerError error = new PlayerError(60008, 10005, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 138) + (videoController == null));
               playerCallback.onError(null, error);
            }

            LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 71));
            return false;
         }

         int interactionType = com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(this.adInfo);
         DefaultMediaPlayer player = new DefaultMediaPlayer(String.valueOf(interactionType));
         VideoModel request = VideoInfo.createRequest(info);
         this.mediaPlayer = new UpiePlayer(renderView, UpieRenderHelper.getUpieConfig(info), player, request);
      } else if (UpieRenderHelper.isUpieLayer(info)) {
         IRenderView renderView = getRenderView();
         if (renderView == null) {
            if (playerCallback != null) {
               PlayerError error = new PlayerError(60008, 10005, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135) + (videoController == null));
               playerCallback.onError(null, error);
            }

            LogUtils.warn(StringDecoder.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 194));
            return false;
         }

         int interactionType = com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(this.adInfo);
         // videoEvents is read here without a null check; playVideo sets it before calling this
         // method.
         IVideoPlayer player = SdkVersion.supportsAlternatePlayer() && videoEvents.getPlayerType() == 1
                 ? new AlternateMediaPlayer(SdkContext.getContext(), String.valueOf(interactionType))
                 : new DefaultMediaPlayer(String.valueOf(interactionType));
         this.mediaPlayer = new UpieLayerPlayer(player, UpieRenderHelper.getUpieConfig(info), renderView);
      } else {
         int interactionType = com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(this.adInfo);
         if (LiveMetricsReporter.isLiveAd(this.adInfo)) {
            this.mediaPlayer = new LivePlayer(SdkContext.getContext(), this.isLiveEnabled(),
                    (long) VideoInfo.getPreloadSize(this.adInfo),
                    SdkContext.getSdkSettings().getLiveConfig(), null);
         } else if (SdkVersion.supportsAlternatePlayer() && videoEvents.getPlayerType() == 1) {
            this.mediaPlayer = new AlternateMediaPlayer(SdkContext.getContext(), String.valueOf(interactionType));
         } else {
            this.mediaPlayer = new DefaultMediaPlayer(String.valueOf(interactionType));
         }
      }

      return true;
   }

   /**
    * Live ads only. Play modes other than 1 and 2 send nothing.
    */
   private void reportErrorInfo(int code, String message) {
      if (!LiveMetricsReporter.isLiveAd(this.adInfo)) {
         return;
      }

      int playMode = this.getPlayMode();
      if (playMode == 1) {
         String controllerInfo = ControllerInfo.describe(this.videoController);
         EventReporter.reportError(this.adInfo, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10), code, message, controllerInfo);
      } else if (playMode == 2) {
         String controllerInfo = ControllerInfo.describe(this.videoController);
         EventReporter.reportError(this.adInfo, StringDecoder.decode(new byte[]{}, 157), code, message, controllerInfo);
      }

   }

   /**
    * Does something only for live ads whose context is still alive and is a LoadingHost. The host
    * is told whether the value equals 0, View.VISIBLE.
    */
   public void setLoadingVisibility(int visibility) {
      if (this.contextRef == null) {
         return;
      }

      if (!LiveMetricsReporter.isLiveAd(this.adInfo)) {
         return;
      }

      if (this.contextRef.get() == null) {
         return;
      }

      Context context = this.contextRef.get();
      if (context instanceof LoadingHost) {
         ((LoadingHost) context).setLoading(visibility == 0);
      }

   }

   /**
    * For loop ads allowed to auto-replay, this fires one auto completion once progress is within
    * 200 ms of the loop offset and more than 200 ms from the end, and only while pendingResume is
    * armed. For example, offset 5000 and total 15000 trigger from 4800 on. Every call then updates
    * lastReportedPosition.
    */
   private void checkAutoPlayProgress(long current, long total) {
      if (this.isLoopPlay()) {
         final int layoutMode = this.adInfo.getLayoutMode();
         if (this.shouldAutoReplay(layoutMode)) {
            long loopOffset = this.getLoopOffset();
            if (this.isCurrentlyPlaying() && current >= loopOffset - 200L && this.pendingResume.get() && Math.abs(current - total) > 200L) {
               // Disarmed before posting, so the ticks that follow cannot queue a second
               // completion.
               this.pendingResume.set(false);
               this.mainHandler.post(new Runnable() {
                  @Override
                  public void run() {
                     BaseVideoPlayer.this.onPlayComplete(true);
                     if (layoutMode == 8) {
                        // In layout mode 8 the resume position is cleared so the next seekAndPlay
                        // does not jump ahead again.
                        BaseVideoPlayer.this.getPlayRecord().clearResumePosition();
                     }

                  }
               });
            }
         }
      }

      this.adjustPosition(current);
   }

   @Override
   public void onNetworkDialogAction(NetworkTipDialog.Action action, String message) {
      // CONTINUE resumes playback and sets manuallyPaused, which stops onScreenChange from running
      // further network checks.
      switch (action) {
         case PAUSE:
            this.pause();
            return;
         case CLOSE:
            this.finishVideo(true, 3);
            return;
         case CONTINUE:
            this.pauseVideo();
            this.completed = false;
            this.manuallyPaused = true;
            break;
         default:
            break;
      }
   }

   /**
    * Ignores the change outside an interactive state or when the type is unchanged. The check is
    * posted to the main handler unless the user has already chosen to continue, and the new type
    * is stored either way.
    */
   private void onScreenChange(Context context, int orientation) {
      if (!this.isInteractive()) {
         return;
      } else if (this.screenOrientation == orientation) {
         return;
      } else {
         if (!this.manuallyPaused) {
            MainThreadHandler.getHandler().post(new Runnable() {
               @Override
               public void run() {
                  BaseVideoPlayer.this.checkNetwork(2);
               }
            });
         }

         this.screenOrientation = orientation;
      }
   }

   @Override
   public boolean isLiveEnabled() {
      return true;
   }

   /**
    * Live ads only. Sends the time since the first frame, with entry type, buffer percent and play
    * duration as extras; bit 512 lets the mode 1 or 2 event go out once per play. The live-room or
    * live-metrics duration report goes out on every call.
    */
   @Override
   public void reportPlayDuration(int entryType) {
      if (!LiveMetricsReporter.isLiveAd(this.adInfo)) {
         return;
      }

      int playMode = this.getPlayMode();
      long duration = System.currentTimeMillis() - this.lastTime;
      JSONObject extra = new JSONObject();

      try {
         // A failure while filling the extras is only logged; the events still go out with
         // whatever fields were added.
         extra.putOpt(StringDecoder.decode(new byte[]{}, 136), entryType);
         extra.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), this.getBufferPercent());
         extra.putOpt(StringDecoder.decode(new byte[]{}, 95), this.getPlayDuration());
      } catch (Exception e) {
         LogUtils.debug(e);
      }

      if (!this.stateFlags.has(512)) {
         this.stateFlags.add(512);
         String controllerInfo;
         if (playMode == 1) {
            controllerInfo = ControllerInfo.describe(this.videoController);
            EventReporter.reportDurationWithExtra(this.adInfo, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), duration, extra, controllerInfo);
         } else if (playMode == 2) {
            controllerInfo = ControllerInfo.describe(this.videoController);
            EventReporter.reportDurationWithExtra(this.adInfo, StringDecoder.decode(new byte[]{}, 55), duration, extra, controllerInfo);
         }
      }

      if (LiveMetricsReporter.isLiveAd(this.adInfo)) {
         if (LiveManager.getInstance().isLiveRoomAd(this.adInfo)) {
            LiveManager.getInstance().reportDuration(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 111), this.adInfo, duration);
         } else {
            LiveMetricsReporter.reportDuration(StringDecoder.decode(new byte[]{}, 115), this.adInfo, duration);
         }
      }

   }

   /**
    * Only one listener is kept; a new one replaces the old, and releasePlayer clears it.
    */
   public void setStateListener(VideoStateListener progressCallback) {
      this.progressCallback = progressCallback;
   }

   /**
    * The value decides the timeout in startProgressTimer and which event key live reports use.
    */
   public abstract int getPlayMode();

   /**
    * Receives playback events: onTimeout from the progress timeout, onRenderStart at the first
    * frame, onError with the player's code, onProgress from updateProgressState and onComplete
    * through notifyCallback.
    */
   public interface VideoStateListener {
      void onComplete();

      void onTimeout();

      void onProgress(long current, long duration);

      void onRenderStart();

      void onError(int code, String message);
   }
}
