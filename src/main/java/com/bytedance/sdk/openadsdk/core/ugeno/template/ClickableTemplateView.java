/*
 * Renders a template ad view that reports one click built from raw touch coordinates.
 * fillTemplateData registers this view as the loader's touch listener and adds two entries to the
 * template JSON, one a pixel width taken from the ad's width percent; onTemplateViewReady then
 * keeps a child component found by text. A touch down records position and time, then hides that
 * child and cancels its animation; the following up builds a TouchInfo and reports the click,
 * after which clickHandled blocks every later touch. onDetach hides the child and cancels its
 * animation as well.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.strings.codec.core.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.TouchListener;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.DeepLinkUtils;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.multipro.config.SharedState;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.report.EventTracker;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.TouchInfo;

import org.json.JSONObject;

public class ClickableTemplateView extends BaseTemplateView implements TouchListener {
   private ViewComponent templateView;
   private float downY;
   private float downX;
   private float upX;
   private float upY;
   private long downTime;

   /**
    * Set after the first up event and never cleared in this class, so each instance reports at
    * most one click.
    */
   private boolean clickHandled;

   public ClickableTemplateView(Activity activity, ViewGroup container, EventTracker loadCallback, AdInfo4 adModel, String templateName, int adWidth, SharedState sharedState) {
      super(activity, container, loadCallback, adModel, templateName, adWidth, sharedState);
   }

   /**
    * Pixel width as a percentage of screen width: a width percent of 80 on a 1080-pixel screen
    * gives 80 * 1080 / 100.0 = 864, and the cast drops any fraction.
    */
   private int getPercentWidth() {
      int screenWidth = DeepLinkUtils.getScreenWidth(this.adModel);
      return (int)(this.adModel.getWidthPercent() * screenWidth / 100.0D);
   }

   private void cancelAnimation() {
      if (this.templateView != null) {
         // 8 matches View.GONE, so the child takes no layout space as well as being hidden.
         this.templateView.setVisibilityWithParent(8);
         View rootView = this.templateView.getView();
         if (rootView != null) {
            Animation animation = rootView.getAnimation();
            if (animation != null) {
               animation.cancel();
            }
         }
      }
   }

   @Override
   public void onDetach() {
      super.onDetach();
      this.cancelAnimation();
   }

   @Override
   public void fillTemplateData(JSONObject templateJson) {
      // Registers this view with the loader so that touch callbacks from the rendered tree reach
      // onTouch.
      this.templateLoader.setTouchListener(this);

      try {
         templateJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6));
         templateJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89), this.getPercentWidth());
      } catch (Exception e) {
         LogUtils.logException(e);
      }

   }

   @Override
   public void onTemplateViewReady(ViewComponent<View> templateView) {
      // If this gives null, cancelAnimation does nothing.
      this.templateView = templateView.findByText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203));
   }
   private void reportClick(MotionEvent event){
      if (!clickHandled) {
         int deviceDpi = DisplayUtils.getDensityDpi(SdkContext.getContext());
         float deviceDensity = DisplayUtils.getDensity(SdkContext.getContext());
         float deviceScaledDensity = DisplayUtils.getScaledDensity(SdkContext.getContext());
         // Combines the stored down and up coordinates with the up event's time and the display
         // metrics; the area type is 1 when the settings feature is enabled, otherwise 2.
         TouchInfo touchInfo = new TouchInfo.Builder().setDownX(downX)
                 .setDownY(downY)
                 .setUpX(upX)
                 .setUpY(upY)
                 .setDownTime(downTime)
                 .setUpTime(event.getEventTime()).setPressure(event.getToolType(0)).setTapCount(event.getDeviceId()).setTouchSize(touchSize).setAreaType(AdSdkManager.getSettings().isFeatureEnabled() ? 1 : 2).setDisplayType(deviceDpi).setScale(deviceDensity).setDensity(deviceScaledDensity).build();
         EventReporter.report(StringDecoder.decode(new byte[]{}, 227), adModel, touchInfo, this.tag, true, null, -1, false);
      }
      // Set even when the report was skipped, so later calls stay no-ops.
      clickHandled = true;
   }

   @Override
   public void onTouch(ViewComponent s, MotionEvent event) {
      // Once a click is handled, every later event is ignored, including a new down.
      if (event == null|| clickHandled) return;
      switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
         downTime = event.getDownTime();
         // Raw coordinates are relative to the screen, not to this view.
         downX = event.getRawX();
         downY = event.getRawY();
         this.cancelAnimation();
         break;
      case MotionEvent.ACTION_UP:
         upX = event.getRawX();
         upY = event.getRawY();
         reportClick(event);
         break;
      default:
         break;
      }
   }
}
