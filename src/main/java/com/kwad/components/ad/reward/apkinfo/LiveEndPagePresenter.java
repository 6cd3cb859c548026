/*
 * Shows the live-ended page of a reward ad: it inflates a landscape or portrait layout stub, looks
 * up the author, statistics and bottom-bar views, and fills them from the ad template and the live
 * push end info. inflate must run first, because initView is where the view fields that bindData,
 * bindLiveInfo and updateBottomTitle write to get assigned. The bottom title is either a countdown
 * string with two colored spans or a fixed text. Both bottom buttons send their clicks to the
 * context's handleAdClick.
 */
package com.kwad.components.ad.reward.apkinfo;

import app.codec.Base64DecoderKt;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.text.codec.StringDecoder;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.model.AdLiveEndResultData;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class LiveEndPagePresenter extends PagePresenter implements View.OnClickListener {
  /**
   * Shared context that supplies the Android context for orientation and resources, the
   * countdownEnabled flag read by updateBottomTitle, and the ad click handler.
   */
  private AdPresenterContext rewardPageContext;
  private ImageView authorAvatar;
  private TextView authorName;
  private TextView watchCountText;
  private TextView likeCountText;
  private TextView watchDurationText;
  private TextView bottomTitle;
  private TextView bottomActionButton;
  private TextView bottomDesButton;

  public LiveEndPagePresenter(AdPresenterContext rewardAdResultListener) {
    super();
    this.rewardPageContext = rewardAdResultListener;
  }

  /** 按横竖屏初始化控件，按钮等 */
  private void initView() {
    // Without an inflated root there is nothing to look up, so the view fields keep their previous
    // values.
    if (rootView == null) {
      return;
    }

    // Computed the same way as in inflate, so the ids chosen here belong to the stub that was just
    // inflated.
    boolean isLand =
        rewardPageContext.mContext.getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE;

    if (isLand) {
      authorAvatar = rootView.findViewById(R.id.ksad_live_end_page_author_icon_landscape);
      authorName = rootView.findViewById(R.id.ksad_author_name_txt_landscape);
      watchCountText = rootView.findViewById(R.id.ksad_live_end_detail_watch_person_count_landscape);
      likeCountText = rootView.findViewById(R.id.ksad_live_end_detail_like_person_count_landscape);
      watchDurationText = rootView.findViewById(R.id.ksad_live_end_detail_watch_time_landscape);

      bottomTitle = rootView.findViewById(R.id.ksad_live_end_bottom_title_landscape);
      bottomActionButton = rootView.findViewById(R.id.ksad_live_end_bottom_action_btn_landscape);
      bottomDesButton = rootView.findViewById(R.id.ksad_live_end_bottom_des_btn_landscape);
    } else {
      authorAvatar = rootView.findViewById(R.id.ksad_live_end_page_author_icon);
      authorName = rootView.findViewById(R.id.ksad_author_name_txt);
      watchCountText = rootView.findViewById(R.id.ksad_live_end_detail_watch_person_count);
      likeCountText = rootView.findViewById(R.id.ksad_live_end_detail_like_person_count);
      watchDurationText = rootView.findViewById(R.id.ksad_live_end_detail_watch_time);

      bottomTitle = rootView.findViewById(R.id.ksad_live_end_bottom_title);
      bottomActionButton = rootView.findViewById(R.id.ksad_live_end_bottom_action_btn);
      bottomDesButton = rootView.findViewById(R.id.ksad_live_end_bottom_des_btn);
    }

    // Both bottom buttons share this presenter as listener, and onClick tells them apart by
    // comparing the view.
    bottomActionButton.setOnClickListener(this);
    bottomDesButton.setOnClickListener(this);
  }

  /** 头像和name */
  private void bindAuthor(AdTemplate adTemplate) {
    AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
    Drawable defaultDrawable =
        authorAvatar.getResources().getDrawable(R.drawable.ksad_ic_default_user_avatar);
    // Passes the default avatar drawable to the circle loader along with the app icon or portrait
    // URL.
    KSImageLoader.loadCircleIcon(
        authorAvatar, AdInfoHelper.getAppIconOrPortraitUrl(adInfo), defaultDrawable);
    authorName.setText(AdInfoHelper.getDisplayTitle(adInfo));
  }

  // 格式化毫秒时长
  private static String formatDuration(long value) {
    // Splits milliseconds into clock parts, and hours wrap at 24. For example, 3,725,000 ms gives
    // 1 h, 2 min and 5 s, and 90,000,000 ms (25 h) gives hours 1.
    long hours = value / (1000 * 60 * 60) % 24;
    long mins = value / (1000 * 60) % 60;
    long secs = value / 1000 % 60;
    // The three-value format is used only when the hour part is non-zero. For example, 90,000 ms
    // gives 0 h and falls through to the two-value format with 1 and 30.
    if (hours > 0)
      return String.format(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 138), hours, mins, secs);
    return String.format(StringDecoder.decrypt(new byte[] {}, 144), mins, secs);
  }

  public void updateBottomTitle(int leftTime) {
    // Calls made before inflate are dropped, because the bottom title has not been looked up yet.
    if (bottomTitle == null) {
      return;
    }
    // There are three outcomes: a colored countdown when time remains and countdown is enabled,
    // one fixed text when time remains without countdown, and another fixed text once leftTime is
    // zero or below.
    if (leftTime > 0) {
      if (rewardPageContext.countdownEnabled) {
        String values = String.format(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 124), leftTime);
        SpannableString spannableString = new SpannableString(values);
        int color = getRootView().getResources().getColor(R.color.ksad_reward_main_color);
        // The first span's bounds come from indexOf searches in separately decoded strings, offset
        // by 3 and 1, not from the formatted values string.
        spannableString.setSpan(new ForegroundColorSpan(color),
            StringDecoder.decrypt(new byte[] {}, 210).indexOf(StringDecoder.decrypt(new byte[] {}, 72)) + 3,
                StringDecoder.decrypt(new byte[] {}, 220).indexOf(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 43)) + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The second span colors the last two characters; for a 12-character string that is
        // indices 10 and 11.
        int len = values.length();
        spannableString.setSpan(
            new ForegroundColorSpan(color), len - 2, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        bottomTitle.setText(spannableString);

      } else {
        bottomTitle.setText(StringDecoder.decrypt(new byte[] {}, 136));
      }
    } else {
      bottomTitle.setText(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 172));
    }
  }

  @Override
  public void bindData(RewardPageData rewardPageData) {
    // Lets the base presenter take the page data before the author views are filled.
    super.bindData(rewardPageData);
    AdTemplate adTemplate = rewardPageData.getAdTemplate();
    bindAuthor(adTemplate);
  }

  @Override
  public ViewGroup getRootView() {
    return rootView;
  }

  /**
   * Must be called before any binding, since initView is where every view field gets assigned.
   */
  public void inflate(ViewGroup parent) {

    boolean isLand =
        rewardPageContext.mContext.getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE;
    if (isLand) {
      super.inflateView(
          parent,
          R.id.ksad_reward_origin_live_end_page_stub_landscape,
          R.id.ksad_live_end_page_layout_root_landscape);
    } else {
      super.inflateView(
          parent,
          R.id.ksad_reward_origin_live_end_page_stub,
          R.id.ksad_live_end_page_layout_root);
    }

    initView();
  }

  @Override
  public void onClick(View view) {
    // Each click gets a fresh builder tagged with scene type 24, which is handed to handleAdClick.
    LogBuilder builder = new LogBuilder();
    builder.setSceneType(24);
    // The two calls differ only in the third argument: 38 for the action button and 37 for the
    // description button. Clicks on any other view do nothing.
    if (view.equals(bottomActionButton)) {
      rewardPageContext.handleAdClick(
          2,
          view.getContext(),
          38,
          1,
          0L,
          false,
          builder);
    } else if (view.equals(bottomDesButton)) {
      rewardPageContext.handleAdClick(
          2,
          view.getContext(),
          37,
          1,
          0L,
          false,
          builder);
    }
  }

  public void bindLiveInfo(AdPresenterContext apc,
      AdLiveEndResultData.AdLivePushEndInfo adLivePushEndInfo, long adTemplateStartMs) {

    // The like and watcher counts are set as given; only the duration goes through formatDuration.
    likeCountText.setText(adLivePushEndInfo.mDisplayLikeUserCount);
    watchDurationText.setText(formatDuration(adLivePushEndInfo.mLiveDuration));
    watchCountText.setText(adLivePushEndInfo.mDisplayWatchingUserCount);
    // Reads countdownEnabled and the ad template from the passed-in context, not from the stored
    // rewardPageContext.
    if (apc.countdownEnabled) {
      // The remaining time is the ad's reward time minus the start offset, clamped at zero. For
      // example, 30,000 − 12,500 = 17,500 ms becomes 17 seconds by integer division, and a start
      // past the reward time yields 0.
      long internal = AdInfoHelper.getRewardTimeMillis(AdInfoHelper2.getAdInfo(apc.mAdTemplate)) - adTemplateStartMs;
      if (internal <= 0) {
        internal = 0;
      }
      int leftTime = (int) (internal / 1000);
      String s = String.format(StringDecoder.decrypt(new byte[]{}, 112), leftTime);
      SpannableString spannableString = new SpannableString(s);
      int color = getRootView().getResources().getColor(R.color.ksad_reward_main_color);
      // Builds the same two-span layout as updateBottomTitle, with the first span's bounds again
      // taken from separately decoded strings and the second covering the last two characters.
      spannableString.setSpan(new ForegroundColorSpan(color),
              StringDecoder.decrypt(new byte[]{}, 127).indexOf(
                      Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122)) + 3,
              Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251).indexOf(StringDecoder.decrypt(new byte[]{}, 126)) + 1,
              Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      int len = s.length();
      spannableString.setSpan(
              new ForegroundColorSpan(color), len - 2, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      bottomTitle.setText(spannableString);

    } else {
      // Without countdown, the bottom title gets a fixed text whatever the remaining time is.
      bottomTitle.setText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198));
    }
  }
}
