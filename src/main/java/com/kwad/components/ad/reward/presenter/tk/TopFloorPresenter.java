/*
 * Drives a top-floor TK page shown in the reward ad's container. Play-state callbacks from the
 * caller context set webReady, and refreshTkState turns that flag into page start/show or resume
 * notifications once the JS bridge has arrived through onTkBridgeReady. onResume marks the page as
 * shown and makes the container visible; hideContainer and showContainer act only after that, and
 * a render failure clears the flag again. A ScreenHeightHandler reports a height in dp taken from
 * the end-page info or the action bar. onUnbind sends hide and destroy to the page and removes
 * every listener added in onBind.
 */
package com.kwad.components.ad.reward.presenter.tk;

import strings.codec.runtime.bytes.decoder.ByteStringDecoder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.listener.PlayEndInfo;
import com.kwad.components.ad.reward.listener.PlayEndPageListener;
import com.kwad.components.ad.reward.listener.PlayEndPageListenerAdapter;
import com.kwad.components.ad.reward.listener.PlayableCallback;
import com.kwad.components.ad.reward.listener.PlayableStateListener;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.ActionBarListener;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.RewardActionBarControl;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.jshandler.JsBridgeEvent;
import com.kwad.components.core.webview.jshandler.JsScreenSizeHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.handler.ScreenHeightHandler;
import com.kwad.components.core.webview.tachikoma.render.TkRenderListener;
import com.kwad.sdk.R;
import com.kwad.sdk.components.JsHandlerHolder;
import com.kwad.sdk.core.response.cache.HttpUtil;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.screen.util.DisplayUtils;
import com.kwad.sdk.utils.SystemInfoUtils;

public final class TopFloorPresenter extends BaseTkPresenter implements PlayableStateListener, ActionBarListener {
   /**
    * Set by onResume and cleared by onRenderFailed; it gates hideContainer and showContainer.
    */
   private boolean shown = false;
   @Nullable
   private View actionBarView;
   private PlayEndPageListener mPlayEndPageListener = new PlayEndPageListenerAdapter() {
      @Override
      public final void onEndPageHidden() {
         // Hiding the end page hides the TK container directly, without touching the shown flag.
         TopFloorPresenter.this.tkContainer.setVisibility(8);
      }
   };
   private AdPresenterContext.RewardPlayListener rewardStateListener = new AdPresenterContext.RewardPlayListener() {
      @Override
      public final void onPlayCompleted() {
         // Only completion pushes state to the page right away; a start just marks the page ready
         // for the next refresh.
         TopFloorPresenter.this.webReady = true;
         TopFloorPresenter.this.refreshTkState();
      }

      @Override
      public final void onPlayPaused() {
         // A pause also tells the page to pause, so the next refresh sends a resume.
         TopFloorPresenter.this.webReady = false;
         if (TopFloorPresenter.this.tkBridge != null) {
            TopFloorPresenter.this.tkBridge.notifyPagePause();
         }

      }

      @Override
      public final void onPlayStarted() {
         TopFloorPresenter.this.webReady = true;
      }

      @Override
      public final void onPlayStopped() {
         TopFloorPresenter.this.webReady = false;
      }
   };
   private JsBridgeEvent tkBridge;
   private boolean tkStarted;
   private boolean webReady;

   /**
    * Reports height in dp. End-page info wins; otherwise the action bar height plus its bottom
    * margin is used; otherwise 0. For example, a 150 px bar with a 30 px margin at density 3 gives
    * about 60 dp.
    */
   private ScreenHeightHandler.HeightProvider createSizeProvider() {
      return new ScreenHeightHandler.HeightProvider() {
         @Override
         public final int getHeight() {
            PlayEndInfo playEndInfo = TopFloorPresenter.this.mCallerContext.playEndInfo;
            if (playEndInfo != null) {
               return DisplayUtils.px2dip(TopFloorPresenter.this.getContext(), playEndInfo.getHeight());
            } else if (TopFloorPresenter.this.actionBarView != null) {
               ViewGroup.LayoutParams layoutParams = TopFloorPresenter.this.actionBarView.getLayoutParams();
               return layoutParams instanceof ViewGroup.MarginLayoutParams ? DisplayUtils.px2dip(TopFloorPresenter.this.getContext(), TopFloorPresenter.this.actionBarView.getHeight() + ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin) : DisplayUtils.px2dip(TopFloorPresenter.this.getContext(), TopFloorPresenter.this.actionBarView.getHeight());
            } else {
               return 0;
            }
         }
      };
   }

   /**
    * Does nothing before the bridge is ready or while play is not ready.
    */
   private void refreshTkState() {
      if (this.tkBridge != null) {
         if (this.webReady) {
            // first call starts and shows the page, later calls resume it
            if (!this.tkStarted) {
               this.tkBridge.notifyPageStart();
               this.tkBridge.notifyPageShow();
               this.tkStarted = true;
            } else {
               this.tkBridge.notifyPageResume();
            }
         }

      }
   }

   @Override
   public final void bindJsHandlers(JsHandlerHolder jsBridgeContext, JsBridgeContext scene) {
      super.bindJsHandlers(jsBridgeContext, scene);
      // Adds the height handler on top of the base class handlers.
      jsBridgeContext.addHandler(new ScreenHeightHandler(this.createSizeProvider()));
   }

   @Override
   public final void onTkBridgeReady(JsBridgeEvent bridge) {
      super.onTkBridgeReady(bridge);
      this.tkBridge = bridge;
   }

   @Override
   public final void applyScreenSize(JsScreenSizeHandler.ScreenSizeParams params) {
      float f = DisplayUtils.getScreenDensity(this.getContext());
      float screenHeight = (float)SystemInfoUtils.getScreenHeight(this.getContext());
      // Converts pixels to dp with rounding: 1080 px wide at density 3.0 gives (int)(360 + 0.5) =
      // 360, and 2340 px high gives 780.
      params.width = (int)((float)SystemInfoUtils.getScreenWidth(this.getContext()) / f + 0.5F);
      params.height = (int)(screenHeight / f + 0.5F);
   }

   @Override
   public final int getContainerId() {
      return R.id.ksad_js_topfloor;
   }

   @Override
   public final String getTKReaderScene() {
      return ByteStringDecoder.decode(new byte[]{}, 182);
   }

   @Override
   public final String getTkTemplateId() {
      return HttpUtil.getTkTemplateId(this.mCallerContext.mAdTemplate);
   }

   @Override
   public final void onActionBarShown(RewardActionBarControl.ShowActionBarResult result, View actionBarView) {
      this.actionBarView = actionBarView;
   }

   @Override
   public final void onBind() {
      // Every listener added here has a matching removal in onUnbind.
      super.onBind();
      this.mCallerContext.addRewardPlayListener(this.rewardStateListener);
      this.mCallerContext.playableStates.add(this);
      this.mCallerContext.addPlayEndPageListener(this.mPlayEndPageListener);
      RewardManager.getInstance().addListener(this);
   }

   @Override
   public final void hideContainer() {
      if (this.shown) {
         this.tkContainer.setVisibility(8);
      }
   }

   @Override
   public final void onPlayableChanged(PlayableSource source, @Nullable PlayableCallback callback) {
   }

   @Override
   public final void onRenderFailed(TKRenderFailReason reason) {
      // The page is torn down and the shown flag cleared, so showContainer will not show it again
      // until the next onResume.
      if (this.tkBridge != null) {
         this.tkBridge.notifyPageHide();
         this.tkBridge.notifyPageDestroy();
      }

      this.shown = false;
      this.tkContainer.setVisibility(8);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The refresh runs before the container becomes visible.
      this.refreshTkState();
      this.shown = true;
      this.tkContainer.setVisibility(0);
   }

   @Override
   public final void showContainer() {
      if (this.shown) {
         this.tkContainer.setVisibility(0);
      }
   }

   @Override
   public final void onTemplateReady(AdTemplate template) {
   }

   @Override
   public final void onUnbind() {
      // Sends the same hide-then-destroy pair as onRenderFailed, before the base class unbinds.
      if (this.tkBridge != null) {
         this.tkBridge.notifyPageHide();
         this.tkBridge.notifyPageDestroy();
      }

      super.onUnbind();
      this.mCallerContext.removeRewardPlayListener(this.rewardStateListener);
      this.mCallerContext.playableStates.remove(this);
      this.mCallerContext.removePlayEndPageListener(this.mPlayEndPageListener);
      RewardManager.getInstance().removeListener(this);
      // Also clears the render listener on the shared caller context.
      this.mCallerContext.setTkRenderListener((TkRenderListener)null);
   }
}
