/*
 * Shows or hides a full-screen action bar on a splash ad and routes its clicks to the caller's
 * ad-click handler. onCreate looks up the bar view, and onBind then reads the ad template to
 * decide the bar's visibility and to attach a card binder that calls back into this presenter.
 * Ordinary clicks report every time, while retain clicks report only for full-screen ad templates.
 */
package com.kwad.components.ad.splashscreen.presenter;

import app.codec.Base64DecoderKt;
import runtime.strings.text.util.TextBuilder;

import android.view.View;

import com.shield.strings.codec.StringDecoder;
import com.kwad.components.ad.splashscreen.SplashHelper;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.cache.AdTypeHelper;
import com.kwad.sdk.mvp.MvpPresenter;
import com.kwad.sdk.widget.ApkInfoCardBinder;
import com.kwad.sdk.widget.ViewListener;

public final class SplashFullScreenActionPresenter extends SplashBasePresenter implements ViewListener {
   private View actionBarView;
   private boolean fullScreenEnabled;

   @Override
   public final void onBind() {
      super.onBind();
      MvpPresenter context = this.callerContext;
      if (context != null) {
         this.fullScreenEnabled = AdTypeHelper.isFullScreenAd(context.mAdTemplate);
         boolean showActionBar = SplashHelper.isFullScreenEnabled(AdInfoHelper2.getAdInfo(this.callerContext.mAdTemplate));
         // 0 is View.VISIBLE and 8 is View.GONE; this dereferences the view found in onCreate, so
         // onCreate must have run first.
         this.actionBarView.setVisibility(showActionBar ? 0 : 8);
         if (showActionBar) {
            // The binder gets this presenter as its listener, which is how onActionBarClick and
            // onActionBarRetainClick are reached.
            new ApkInfoCardBinder(this.actionBarView.getContext(), this.actionBarView, this);
         }

      }
   }

   @Override
   public final void onActionBarClick(View view) {
      this.callerContext.handleAdClick(1, view.getContext(), 53, 2);
   }

   @Override
   public final void onActionBarRetainClick(View view) {
      String suffix = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90);
      StringBuilder message = new StringBuilder(StringDecoder.decodeString(new byte[]{}, 105));
      boolean enabled = this.fullScreenEnabled;
      TextBuilder.logMessage(message, enabled, suffix);
      // fullScreenEnabled is set only in onBind, so a retain click before binding stays false and
      // is dropped.
      if (!this.fullScreenEnabled) {
         return;
      }

      // This differs from the ordinary click only in the third argument, 153 instead of 53.
      this.callerContext.handleAdClick(1, view.getContext(), 153, 2);
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      this.actionBarView = this.findViewById(R.id.ksad_splash_actionbar_full_screen);
   }

   @Override
   public final void onUnbind() {
      super.onUnbind();
   }
}
