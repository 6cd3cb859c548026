/*
 * Binds the reward ad's app-info cards. When the ad template is valid, onBind creates a composite
 * reward task, publishes it on the shared ad context and registers for reward verification. It
 * then sets up two native cards, each with its own web-view presenter: an optional app-info area
 * found in the layout, and a card inflated from a view stub when CompatUtil.isSupported() is true.
 * Card actions, view clicks and frame clicks all go through notifyClickAction into the ad
 * context's handleClick. After reward verification each created card is resumed, and onUnbind
 * releases the area card, destroys the stub card's web presenter and removes the listener and
 * task.
 */
package com.kwad.components.ad.reward.presenter.apkinfo;

import strings.codec.runtime.bytes.decoder.ByteStringDecoder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.text.decode.runtime.StringDecoder;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.RewardVerifyManager;
import com.kwad.components.ad.reward.apkinfo.ApkInfoCard;
import com.kwad.components.ad.reward.apkinfo.H5CardPresenter;
import com.kwad.components.ad.reward.apkinfo.WebCardPresenter;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.presenter.AdPresenterBase;
import com.kwad.components.ad.reward.task.RewardTaskFactory;
import com.kwad.components.ad.reward.task.composite.CompositeTask;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdTypeHelper;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.jsapi.callback.JsCallbackListener;
import com.kwad.sdk.core.webview.jsapi.model.WebCardInfo;
import com.kwad.sdk.screen.util.DisplayUtils;
import com.kwad.sdk.utils.CompatUtil;
import com.kwad.sdk.widget.ApkInfoCardBinder;
import com.kwad.sdk.widget.KSFrameLayout;
import com.kwad.sdk.widget.ViewListener;

public final class ApkInfoPresenter extends AdPresenterBase implements ApkInfoCard.ApkActionListener, JsCallbackListener, ViewListener {
   /**
    * Null when the layout has no app-info area; the area card and its web presenter are created
    * only when this view is found.
    */
   @Nullable
   private ViewGroup apkInfoArea;
   private ViewGroup apkInfoCardContainer;
   @Nullable
   private ApkInfoCard areaPresenter;
   private H5CardPresenter cardH5Presenter;
   private ApkInfoCard cardPresenter;
   /**
    * Added to the RewardVerifyManager singleton in onBind and removed in onUnbind. Either card may
    * never have been created, so each is null-checked before it is resumed.
    */
   private final RewardVerifyListener mRewardVerifyListener = new RewardVerifyListener() {
      @Override
      public final void onRewardVerify() {
         if (ApkInfoPresenter.this.cardPresenter != null) {
            ApkInfoPresenter.this.cardPresenter.onResume();
         }

         if (ApkInfoPresenter.this.areaPresenter != null) {
            ApkInfoPresenter.this.areaPresenter.onResume();
         }

      }
   };
   /**
    * Also stored as adContext.compositeTask, which onUnbind clears.
    */
   private CompositeTask rewardVerifyManager;
   @Nullable
   private WebCardPresenter webCardPresenter;

   /**
    * Other view ids are ignored. A click on either native container reports action type 2, while
    * card actions report type 1.
    */
   private void handleContainerClick(View view, boolean isFromApkInfoArea) {
      int id = view.getId();
      if (id == R.id.ksad_reward_apk_info_card_native_container || id == R.id.ksad_activity_apk_info_area_native) {
         this.notifyClickAction(isFromApkInfoArea, 2);
      }

   }

   /**
    * Maps the click origin to the code passed to handleClick. A click from the app-info side gives
    * 1, any other gives 153; for example, a frame click on the stub card's container gives
    * handleClick(1, context, 153, 2).
    */
   private void notifyClickAction(boolean clickFromApkInfo, int actionType) {
      int clickCode;
      if (clickFromApkInfo) {
         clickCode = 1;
      } else {
         clickCode = 153;
      }

      this.adContext.handleClick(1, this.getContext(), clickCode, actionType);
   }

   /**
    * Web card info is not used here.
    */
   @Override
   public final void onCallback(@Nullable WebCardInfo webCardInfo) {
   }

   @Override
   public final void onActionTriggered(boolean clickFromApkInfo, int actionType) {
      // The actionType argument is not forwarded; card actions are reported as type 1.
      this.notifyClickAction(clickFromApkInfo, 1);
   }

   @Override
   public final void onBind() {
      super.onBind();
      Logger2.d(ByteStringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 66));
      // With an invalid template nothing is created, so every card field stays null.
      if (AdPresenterContext.isValidTemplate(this.adContext.mAdTemplate)) {
         this.rewardVerifyManager = RewardTaskFactory.create();
         this.adContext.compositeTask = this.rewardVerifyManager;
         RewardVerifyManager.getInstance().addListener(this.mRewardVerifyListener);
         // Root view handed to both web-card presenters when they bind.
         AdBaseFrameLayout rootContainer = (AdBaseFrameLayout)this.findViewById(R.id.ksad_root_container);
         this.apkInfoArea = (ViewGroup)this.findViewById(R.id.ksad_activity_apk_info_area_native);
         if (this.apkInfoArea != null) {
            this.apkInfoArea.setClickable(true);
            // The area starts hidden (GONE) even though it is clickable.
            this.apkInfoArea.setVisibility(8);
            // Handed this presenter as its ViewListener; the binder instance is not kept.
            new ApkInfoCardBinder(this.apkInfoArea, this);
            this.areaPresenter = new ApkInfoCard(this.apkInfoArea);
            this.areaPresenter.setActionListener(this);
            // The area card binds with false, while the stub card binds with true.
            this.areaPresenter.bindTemplate(this.adContext.mAdTemplate, false);
            KSFrameLayout webCardContainer = (KSFrameLayout)this.findViewById(R.id.ksad_right_area_webview_container);
            webCardContainer.setWidthBasedRatio(false);
            KsAdWebView cardWebView = (KsAdWebView)this.findViewById(R.id.ksad_right_area_webview);
            this.webCardPresenter = new WebCardPresenter(cardWebView, this.apkInfoArea, null, this);
            this.webCardPresenter.bind(this.adContext.mAdTemplate, rootContainer);
         }

         // Runs whether or not the app-info area exists.
         this.initApkInfoCard(rootContainer);
      }
   }

   @Override
   public final void onFrameClick(View view) {
      // Frame clicks count only when area clicks are enabled for the template, and they are
      // treated as not coming from the app-info area.
      if (AdTypeHelper.isAreaClickEnabled(this.adContext.mAdTemplate)) {
         this.handleContainerClick(view, false);
      }

   }

   @Override
   public final void onUnbind() {
      super.onUnbind();
      Logger2.d(ByteStringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 57));
      if (this.cardH5Presenter != null) {
         this.cardH5Presenter.destroy();
         this.cardH5Presenter = null;
      }

      // The area card is released, but its field is not cleared.
      if (this.areaPresenter != null) {
         this.areaPresenter.release();
      }

      RewardVerifyManager.getInstance().removeListener(this.mRewardVerifyListener);
      this.adContext.compositeTask = null;
   }

   @Override
   public final void onViewClick(View view) {
      // View clicks are treated as coming from the app-info area, so they map to click code 1.
      this.handleContainerClick(view, true);
   }

   private void initApkInfoCard(AdBaseFrameLayout rootContainer) {
      this.getContext();
      // When unsupported, the stub is not inflated and cardPresenter and cardH5Presenter stay
      // null.
      if (!CompatUtil.isSupported()) {
         Logger2.d(StringDecoder.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 142));
      } else {
         ViewStub apkCardStub = (ViewStub)this.findViewById(R.id.ksad_reward_apk_info_stub);
         // The card views below exist only after the stub is inflated, so every lookup must follow
         // this call.
         apkCardStub.inflate();
         KSFrameLayout cardRoot = (KSFrameLayout)this.findViewById(R.id.ksad_reward_apk_info_card_root);
         cardRoot.setRadius(this.getContext().getResources().getDimension(R.dimen.ksad_reward_apk_info_card_step_icon_radius));
         // Ratio sizing is turned off and a fixed height is used: 136 dp when the template has no
         // info items, 155 dp otherwise.
         if (AdTypeHelper.getInfoItems(this.adContext.mAdTemplate).size() == 0) {
            cardRoot.setRatio(0.0F);
            DisplayUtils.setHeight(cardRoot, DisplayUtils.dp2px(this.getContext(), 136.0F));
         } else {
            cardRoot.setRatio(0.0F);
            DisplayUtils.setHeight(cardRoot, DisplayUtils.dp2px(this.getContext(), 155.0F));
         }

         this.apkInfoCardContainer = (ViewGroup)this.findViewById(R.id.ksad_reward_apk_info_card_native_container);
         this.apkInfoCardContainer.setClickable(true);
         new ApkInfoCardBinder(this.apkInfoCardContainer, this);
         this.cardPresenter = new ApkInfoCard(this.apkInfoCardContainer);
         this.cardPresenter.setActionListener(this);
         this.cardPresenter.bindTemplate(this.adContext.mAdTemplate, true);
         KsAdWebView cardWebView = (KsAdWebView)this.findViewById(R.id.ksad_reward_apk_info_card_h5);
         this.cardH5Presenter = new H5CardPresenter(cardWebView, this.apkInfoCardContainer, null, this);
         this.cardH5Presenter.bind(this.adContext.mAdTemplate, rootContainer);
      }
   }
}
