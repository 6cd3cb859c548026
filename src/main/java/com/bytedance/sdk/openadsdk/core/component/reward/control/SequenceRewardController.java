/*
 * Runs a rewarded-ad screen that shows a swipeable sequence of ad items instead of a single
 * countdown video. init builds the item list from the main ad, plus any extra ads parsed from a
 * JSON array in the ad's flag text. createVideoLayout stores the RewardLayout that later lifecycle
 * calls cast and forward to. start then hands the item list to that layout. Event, tracking and
 * JSON parameters get the current item's count added, and the end card is a dialog popup whose
 * callbacks are relayed to the caller.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import app.codec.Base64DecoderKt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.strings.codec.util.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdInfoParser;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdSwitchConfig2;
import com.bytedance.sdk.openadsdk.core.settings.DownloadConfig;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawItem;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayoutBase;
import com.bytedance.sdk.openadsdk.core.component.reward.swiper.SwiperItem;
import com.bytedance.sdk.openadsdk.core.component.reward.task.DialogTemplatePopup;
import com.bytedance.sdk.openadsdk.core.component.reward.task.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.task.RewardDialogTask;
import com.bytedance.sdk.openadsdk.core.counter.DailyCounter;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SequenceRewardController extends CountdownBasePresenter {
   /**
    * The first entry is always the main ad's item, created with the primary flag true. Extra items
    * follow in JSON order, and release destroys all of them.
    */
   private final List<SwiperItem> swipers = new ArrayList();
   /**
    * Private and never reassigned after its initializer here, so getOffset returns 0 and both
    * remaining-count methods return the raw config values.
    */
   private int offset = 0;

   public SequenceRewardController(TTBaseVideoActivity activity, AdInfo4 adInfo) {
      super(activity, adInfo);
   }

   /**
    * Follows layout index to swiper, then to its ad info, then to its event handler, and returns
    * the handler count. Each broken link yields 0, so a null layout, null item, null ad info, null
    * handler or out-of-range index all return 0. For example, index 2 with two swipers returns 0.
    */
   private int getCurrentPosition() {
      if (this.rewardLayout == null) {
         return 0;
      } else {
         int index = ((RewardLayout)this.rewardLayout).getCurrentIndex();
         if (index >= 0 && index < this.swipers.size()) {
            DrawItem item = (SwiperItem)this.swipers.get(index);
            if (item == null) {
               return 0;
            } else {
               AdInfo4 itemAdInfo = item.getAdInfo();
               if (itemAdInfo == null) {
                  return 0;
               } else {
                  AdSwitchConfig2 handler = itemAdInfo.getEventHandler();
                  return handler == null ? 0 : handler.getCount();
               }
            }
         } else {
            return 0;
         }
      }
   }

   private RewardLayout getVideoLayout() {
      return this.rewardLayout instanceof RewardLayout ? (RewardLayout)this.rewardLayout : null;
   }

   /**
    * Ignores its argument and returns 11 for every ad; getTotalCount relies on this.
    */
   public static int getSequenceLength(AdInfo4 adInfo) {
      return 11;
   }

   /**
    * Returns false for a null ad, an ad that is not ready, or when the daily counter keyed by the
    * ad-type string is over its limit. Only the over-limit case reports anything, sending a
    * payload with the title hint to both reporters.
    */
   public static boolean canShowSequence(AdInfo4 adInfo) {
      if (adInfo == null) {
         return false;
      } else if (!AdSwitchConfig2.isReady(adInfo)) {
         return false;
      } else if (DailyCounter.isOverLimit(String.valueOf(com.bytedance.sdk.openadsdk.core.util.MaterialMetaHelper.getAdType(adInfo)))) {
         // Over the limit: report why the sequence is not shown
         JSONObject payload = new JSONObject();

         // A JSONException here is only logged, so the report still goes out with whatever the
         // payload holds.
         try {
            payload.put(StringDecoder.decodeAndDecrypt(new byte[0], 141), adInfo.getTitleHint());
         } catch (JSONException e) {
            LogUtils.logError(e);
         }

         AdEventReporter.getInstance().reportEntityPayload(adInfo, Base64DecoderKt.decodeAndDecrypt(new byte[0], 16), payload);
         EventReporter.logAdEvent(adInfo, AdUtils.getAdTypeName(adInfo), Base64DecoderKt.decodeAndDecrypt(new byte[0], 210), (Map)null);
         return false;
      } else {
         return true;
      }
   }

   public boolean isEndCardShowing() {
      return false;
   }

   public void onCancel() {
   }

   /**
    * Casts without a check, so rewardLayout must already hold a RewardLayout from
    * createVideoLayout.
    */
   public void pauseVideo() {
      ((RewardLayout)this.rewardLayout).pauseVideo();
   }

   public void onPause() {
      super.onPause();
      ((RewardLayout)this.rewardLayout).onPause();
   }

   public void onResume() {
      super.onResume();
      // Unlike pause and stop, resume checks the type first and does nothing if the layout is
      // another kind.
      if (this.rewardLayout instanceof RewardLayout) {
         ((RewardLayout)this.rewardLayout).resumeVideo();
      }

   }

   public void onStop() {
      super.onStop();
      ((RewardLayout)this.rewardLayout).onStop();
   }

   public void onCloseChanged(boolean enabled) {
      super.onCloseChanged(enabled);
   }

   /**
    * Releases the layout before destroying each swiper item.
    */
   public void release() {
      super.release();
      this.rewardLayout.release();
      if (this.swipers != null) {
         Iterator iterator = this.swipers.iterator();

         while(iterator.hasNext()) {
            DrawItem item = (DrawItem)iterator.next();
            item.destroy();
         }
      }

   }

   public boolean isVideoRequired() {
      return true;
   }

   public int getTotalCount() {
      return getSequenceLength(this.adInfo);
   }

   /**
    * Adds the main item unconditionally, then considers extras only if AdSwitchConfig2.canShow
    * passes. Extras are kept all-or-nothing: if isMixed rejects the combined list, or parsing
    * throws, only the main item remains. For example, flag text holding two objects that pass
    * isMixed gives three swipers.
    */
   public void init() {
      super.init();
      SwiperItem firstItem = new SwiperItem(this.activity, this.adInfo, this.tag, this.isVideoRequired(), true);
      firstItem.setListener(this.listener);
      this.swipers.add(firstItem);
      if (AdSwitchConfig2.canShow(this.adInfo)) {
         try {
            JSONArray array = new JSONArray(this.adInfo.getAdFlagText());
            ArrayList extraAds = new ArrayList();

            int i;
            // Parses every entry before any SwiperItem is created, so an exception on a later
            // entry leaves no extras at all.
            for(i = 0; i < array.length(); ++i) {
               extraAds.add(AdInfoParser.parse(array.getJSONObject(i)));
            }

            ArrayList allAds = new ArrayList();
            // isMixed is checked on the main ad followed by the extras, in that order.
            allAds.add(this.adInfo);
            allAds.addAll(extraAds);
            if (!AdSwitchConfig2.isMixed(allAds)) {
               return;
            }

            // Extra items get the primary flag false and share the same listener as the main item.
            for(i = 0; i < extraAds.size(); ++i) {
               SwiperItem item = new SwiperItem(this.activity, (AdInfo4)extraAds.get(i), this.tag, this.isVideoRequired(), false);
               item.setListener(this.listener);
               this.swipers.add(item);
            }
         } catch (JSONException e) {
            LogUtils.logError(e);
         }
      }

   }

   /**
    * Stops the layout rather than releasing it; releasing is left to release and onEnd.
    */
   public void onDestroy() {
      super.onDestroy();
      ((RewardLayout)this.rewardLayout).onStop();
   }

   public void onEnd() {
      super.onEnd();
      if (this.rewardLayout instanceof RewardLayout) {
         ((RewardLayout)this.rewardLayout).release();
      }

   }

   public void resumeVideo() {
      ((RewardLayout)this.rewardLayout).resumeVideo();
   }

   /**
    * Starts the layout before giving it the items, so init must already have filled swipers.
    * getVideoLayout guards the setItems call against a layout of another type.
    */
   public void start() {
      this.rewardLayout.start(true);
      if (this.getVideoLayout() != null) {
         this.getVideoLayout().setItems(this.swipers);
      }

      this.activity.setNavigationState(false, true);
   }

   public boolean isRewardEnabled() {
      return true;
   }

   public boolean isCountdownEnabled() {
      return false;
   }

   public int getOffset() {
      return this.offset;
   }

   /**
    * Pauses the layout on every focus change, whether hasFocus is true or false.
    */
   public void onWindowFocus(boolean hasFocus) {
      super.onWindowFocus(hasFocus);
      ((RewardLayout)this.rewardLayout).onPause();
   }

   public int getRemainingCount() {
      // Max count minus offset; with offset 0 and a max of 30, this returns 30.
      return DownloadConfig.getMaxCount(this.adInfo) - this.offset;
   }

   public int getRemaining(boolean useMaxCount) {
      // true selects the max-count figure, false selects the wait-seconds figure; both subtract
      // the same offset.
      return useMaxCount ? this.getRemainingCount() : DownloadConfig.getWaitSeconds(this.adInfo) - this.offset;
   }

   public View createContentView() {
      // A full-size FrameLayout, with -1 for both dimensions and a transparent background (color
      // 0), under a fixed view id.
      FrameLayout layout = new FrameLayout(this.activity);
      layout.setId(2114387959);
      layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      layout.setBackgroundColor(0);
      return layout;
   }

   public void reset() {
      // All three countdown controls are hidden, consistent with isCountdownEnabled returning
      // false.
      this.countdown.setSkipVisible(false);
      this.countdown.setCountdownVisible(false);
      this.countdown.setCloseVisible(false);
   }

   public void addEventParams(Map<String, Object> params) {
      super.addEventParams(params);
      // Each parameter hook appends the same current-item count after the superclass entries,
      // under its own key.
      params.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 126), this.getCurrentPosition());
   }

   public void addTrackParams(Map<String, Object> params) {
      super.addTrackParams(params);
      params.put(StringDecoder.decodeAndDecrypt(new byte[0], 7), this.getCurrentPosition());
   }

   public void addJsonParams(JSONObject object) {
      super.addJsonParams(object);

      try {
         object.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 132), this.getCurrentPosition());
      } catch (JSONException e) {
         LogUtils.logError(e);
      }

   }

   public void attachView(View view) {
      super.attachView(view);
   }

   public RewardLayoutBase createVideoLayout(boolean enabled) {
      // The passed flag goes to the layout, and the stored width and height ratios are applied
      // before it is kept in rewardLayout.
      RewardLayout layout = new RewardLayout(this.activity, this.adInfo, enabled);
      layout.setSizeRatios(new float[]{this.widthRatio, this.heightRatio});
      this.rewardLayout = layout;
      return layout;
   }

   public RewardDialogTask.RewardResult createEndCard(final RewardCallback callback) {
      // Tells the activity the end card is showing before the popup is built and shown.
      this.activity.onEndCardShow();
      DialogTemplatePopup popup = new DialogTemplatePopup(this.activity, this.adInfo);
      popup.setDialogConfig(this.getDialogConfig());
      // Relays each popup callback to the caller's callback when it is non-null. Completion and
      // dismissal both tell the activity the end card closed, and completion also fires a notifier
      // event with 0 and an empty string. Cancel only forwards and skips the superclass call.
      return popup.show(new RewardCallback() {
         public void onComplete() {
            super.onComplete();
            if (callback != null) {
               callback.onComplete();
            }

            SequenceRewardController.this.activity.onEndCardClose();
            SequenceRewardController.this.activity.getEventNotifier().notifyEvent(Base64DecoderKt.decodeAndDecrypt(new byte[0], 53), 0, "");
         }

         public void onCancel() {
            if (callback != null) {
               callback.onCancel();
            }

         }

         public void onDismiss() {
            super.onDismiss();
            if (callback != null) {
               callback.onDismiss();
            }

            SequenceRewardController.this.activity.onEndCardClose();
         }
      });
   }
}
