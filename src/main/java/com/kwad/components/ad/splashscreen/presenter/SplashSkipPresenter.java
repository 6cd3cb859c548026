/*
 * Drives the skip control of a splash ad. The ad's left or right alignment selects which variant
 * of the top root, the preload tips and the skip view is used. The skip view is bound with a
 * countdown length, and its callbacks either finish the splash once no dialog is showing or report
 * a skip click with the video position and elapsed time. The presenter registers itself as a page
 * lifecycle listener in onBind and removes itself in onUnbind, so it can pause and resume the
 * countdown and report the skip view's display at most once. The skip view's resources are
 * released on the UI thread after unbinding.
 */
package com.kwad.components.ad.splashscreen.presenter;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shield.strings.codec.StringDecoder;
import com.kwad.components.ad.splashscreen.layout.SplashLayoutUtils;
import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.components.ad.splashscreen.monitor.SplashMonitor;
import com.kwad.components.ad.splashscreen.widget.SkipView;
import com.kwad.components.ad.splashscreen.widget.SplashSkipView;
import com.kwad.components.core.dialog.AdDialog;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdEventParams;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.lifecycle.PageLifecycleListener;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.screen.util.DisplayUtils;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;
import com.kwad.sdk.utils.StringUtils2;
import com.kwad.sdk.utils.TimerHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class SplashSkipPresenter extends SplashBasePresenter implements PageLifecycleListener {
   private AdInfo adInfo;
   private boolean skipReported = false;
   private AdInfo.AdPreloadInfo preloadInfo;
   private TextView preloadTipsView;
   private SplashSkipView skipView;
   private View skipViewArea;

   @Override
   @SuppressLint("")
   public final void onBind() {
      super.onBind();
      Logger2.d(StringDecoder.decodeString(new byte[]{}, 127), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151));
      this.adInfo = AdInfoHelper2.getAdInfo(this.callerContext.mAdTemplate);
      this.showTopRootLayout(this.adInfo);
      this.setupPreloadTips(this.adInfo);
      boolean hideSkipView = shouldHideSkipView(this.adInfo);
      int skipViewId;
      // shouldHideSkipView is true when the ad is not skippable; that case uses the plain skip
      // views, and a skippable ad uses the circle variants, each chosen by side.
      if (hideSkipView) {
         skipViewId = SplashLayoutUtils.isRightAligned(this.adInfo) ? R.id.ksad_splash_skip_right_view : R.id.ksad_splash_skip_left_view;
         this.skipView = (SplashSkipView)this.findViewById(skipViewId);
      } else {
         if (SplashLayoutUtils.isRightAligned(this.adInfo)) {
            skipViewId = R.id.ksad_splash_circle_skip_right_view;
         } else {
            skipViewId = R.id.ksad_splash_circle_skip_left_view;
         }

         this.skipView = (SplashSkipView)this.findViewById(skipViewId);
      }

      // The model carries skipSecond from createSkipViewModel, so the countdown length depends on
      // the material type.
      this.skipView.bind(this.createSkipViewModel(), this.adInfo);
      this.skipView.setOnViewListener(new SkipView.Listener() {
         @Override
         public final void onCountdownEnd() {
            // Countdown expiry does not finish at once; it goes through the dialog check in
            // endSplashWhenReady.
            SplashSkipPresenter.this.endSplashWhenReady();
         }

         @Override
         public final void onSkipClick() {
            SplashSkipPresenter.triggerSkip(SplashSkipPresenter.this);
         }

         @Override
         public final void onTimeTick(int second) {
            SplashSkipPresenter.this.callerContext.onTimeTick(second);
         }
      });
      // This runs after skipView is assigned because the posted sizing task inside it reads
      // skipView.
      this.setupSkipArea(this.adInfo);
      // Registration is what makes onPause and onResume reach this presenter; onUnbind undoes it.
      this.callerContext.pageListeners.addListener(this);
   }

   @Override
   public final void onPause() {
      Logger2.d(StringDecoder.decodeString(new byte[]{}, 217), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207));
      this.skipView.pauseCountdown(this.adInfo);
   }

   @Override
   public final void onResume() {
      Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28));
      this.skipView.resumeCountdown(this.adInfo);
      // Called on every resume, but reportSkipViewShown's flag keeps the event to one report.
      this.reportSkipViewShown();
   }

   @Override
   public final void onUnbind() {
      super.onUnbind();
      this.callerContext.pageListeners.removeListener(this);
      // Release is posted to the UI thread and null-checked, so an unbind with no bound skip view
      // does nothing.
      ExceptionFormatter.postOnUiThread(new Runnable() {
         @Override
         public final void run() {
            if (SplashSkipPresenter.this.skipView != null) {
               SplashSkipPresenter.this.skipView.releaseResources();
            }

         }
      });
   }

   /**
    * Static entry used by the anonymous listeners to reach the private reportSkipClick.
    */
   public static void triggerSkip(SplashSkipPresenter presenter) {
      presenter.reportSkipClick();
   }

   public static SplashSkipView getSkipView(SplashSkipPresenter presenter) {
      return presenter.skipView;
   }

   public static View getSkipViewArea(SplashSkipPresenter presenter) {
      return presenter.skipViewArea;
   }

   private SplashSkipViewModel createSkipViewModel() {
      SplashSkipViewModel model = new SplashSkipViewModel();
      AdInfo.AdSplashInfo splashInfo = this.adInfo.adSplashInfo;
      int imageSeconds;
      // A non-positive image duration falls back to 5 seconds, for example 0 gives 5.
      if ((imageSeconds = splashInfo.imageDisplaySecond) <= 0) {
         imageSeconds = 5;
      }

      // The video duration is capped by the real video length: a configured 8 seconds with a
      // 6-second video gives 6; no fallback applies here.
      int videoSeconds = Math.min(splashInfo.videoDisplaySecond, AdInfoHelper.getVideoDurationSeconds(this.adInfo));
      model.skipSecond = AdInfoHelper.isVideoMaterial(this.adInfo) ? videoSeconds : imageSeconds;
      return model;
   }

   /**
    * Posting to the root container defers the check to the UI thread instead of finishing
    * synchronously.
    */
   public final void endSplashWhenReady() {
      this.callerContext.mRootContainer.post(new AsyncTask2() {
         @Override
         public final void doTask() {
            // Retry every second while a dialog is still showing
            if (AdDialog.isDialogShowing()) {
               // this is the AsyncTask2 itself, so the same task is re-queued until finishSplash
               // can run.
               SplashSkipPresenter.this.callerContext.mRootContainer.postDelayed(this, 1000L);
            } else {
               SplashSkipPresenter.this.callerContext.finishSplash();
            }

         }
      });
   }

   /**
    * synchronized with a flag, so concurrent or repeated calls send event 124 at most once per
    * presenter; it needs a bound skip view, a skip second and a shown countdown.
    */
   private synchronized void reportSkipViewShown() {
      if (!this.skipReported && this.skipView != null && AdInfoHelper.hasSkipSecond(this.adInfo) && AdInfoHelper.isCountdownShow(this.adInfo)) {
         AdLogReporter.reportEvent(this.callerContext.mAdTemplate, 124, (JSONObject)null);
         // The flag is set only after reporting and is never cleared in this class.
         this.skipReported = true;
      }
   }

   private void setupPreloadTips(AdInfo info) {
      int tipsViewId;
      if (SplashLayoutUtils.isRightAligned(info)) {
         tipsViewId = R.id.ksad_splash_preload_right_tips;
      } else {
         tipsViewId = R.id.ksad_splash_preload_left_tips;
      }

      this.preloadTipsView = (TextView)this.findViewById(tipsViewId);
      AdInfo.AdPreloadInfo adPreloadInfo = info.adPreloadInfo;
      this.preloadInfo = adPreloadInfo;
      // Tips show only when preload info exists and its text passes isNullString; otherwise the
      // view is hidden.
      if (adPreloadInfo != null && !StringUtils2.isNullString(adPreloadInfo.preloadTips)) {
         this.preloadTipsView.setVisibility(0);
         this.preloadTipsView.setText(this.preloadInfo.preloadTips);
      } else {
         this.preloadTipsView.setVisibility(8);
      }
   }

   private void setupSkipArea(AdInfo info) {
      this.skipViewArea = this.findViewById(R.id.ksad_skip_view_area);
      // The enlarged clickable area exists only when skipping is allowed and skipButtonPosition is
      // 0; any other position hides it.
      if (AdInfoHelper.isSplashSkipAllowed(info) && info.adSplashInfo.skipButtonPosition == 0) {
         this.skipViewArea.setVisibility(0);
         this.skipViewArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               SplashSkipPresenter.triggerSkip(SplashSkipPresenter.this);
            }
         });
         // The nested posts defer sizing to later UI-thread turns, after queued work on both
         // views, so getExtraWidth is read from the current skip view.
         this.skipViewArea.post(new AsyncTask2() {
            @Override
            public final void doTask() {
               ((View) SplashSkipPresenter.this.skipView).post(new AsyncTask2() {
                  @Override
                  public final void doTask() {
                     int extraWidth = SplashSkipPresenter.this.skipView.getExtraWidth(35);
                     ViewGroup.LayoutParams layoutParams = SplashSkipPresenter.this.skipViewArea.getLayoutParams();
                     // Width is 66 dp plus the skip view's extra width; if 66 dp converts to 132
                     // px and the extra width is 20, the area becomes 152 px wide.
                     layoutParams.width = DisplayUtils.dp2px(SplashSkipPresenter.this.callerContext.mRootContainer.getContext(), 66.0F) + extraWidth;
                     SplashSkipPresenter.this.skipViewArea.setLayoutParams(layoutParams);
                  }
               });
            }
         });
      } else {
         this.skipViewArea.setVisibility(8);
      }
   }

   private void showTopRootLayout(AdInfo info) {
      int rootId;
      if (SplashLayoutUtils.isRightAligned(info)) {
         rootId = R.id.ksad_splash_right_top_root;
      } else {
         rootId = R.id.ksad_splash_left_top_root;
      }

      // Only the chosen side's root is made visible; the other side's root is left as it is.
      this.findViewById(rootId).setVisibility(0);
   }

   private static boolean shouldHideSkipView(AdInfo info) {
      return !AdInfoHelper.isSplashSkippable(info);
   }

   private void reportSkipClick() {
      // The monitor and the caller are notified before the log is built, so they run even if
      // building the extra data fails.
      SplashMonitor.getInstance().recordSkipClick(this.callerContext.mAdTemplate);
      this.callerContext.handleSkipClick();
      JSONObject extra = new JSONObject();
      if (this.callerContext.videoPlayer != null) {
         try {
            // A JSON failure is only logged, and the event is still reported with whatever extra
            // data was added.
            extra.put(StringDecoder.decodeString(new byte[]{}, 123), this.callerContext.videoPlayer.getCurrentPosition());
         } catch (JSONException e) {
            Logger2.printStackTrace(e);
         }
      }

      AdEventParams.AdEventDetail detail = new AdEventParams.AdEventDetail();
      TimerHelper timerHelper = this.callerContext.mTimerHelper;
      if (timerHelper != null) {
         // Without a timer helper the detail keeps its default duration.
         detail.duration = timerHelper.getTime();
      }

      LogBuilder logBuilder = (new LogBuilder()).setActionType(1).setSceneType(22).setAdEventDetail(detail);
      AdLogReporter.report(this.callerContext.mAdTemplate, logBuilder, extra);
   }
}
