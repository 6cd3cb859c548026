/*
 * Manages the reward icon and the deep-task hint on the end card. onBind registers a reward-verify
 * listener, shows the icon layout, and shows the deep-task layout only when the template has a
 * deep task. onUnbind removes the listener and hides all three views. onEndCardShow has three
 * outcomes: it hides the deep-task layout for a skipped end card, shows the clickable icon when no
 * task tip is needed, or sets tip text when a tip is needed and the icon is disabled. Icon clicks
 * go through the shared ad click handler, whose callback reports the click and then notifies the
 * host listener.
 */
package com.kwad.components.ad.reward.presenter.endcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.RewardVerifyManager;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.presenter.AdPresenterBase;
import com.kwad.components.ad.reward.report.ReportHelper;
import com.kwad.components.core.ad.click.AdClickHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;

/**
 * 结束页激励信息控制逻辑
 */
public final class EndCardRewardPresenter extends AdPresenterBase implements View.OnClickListener, EndCardLifecycle {

	private ImageView rewardIcon;
	private ViewGroup rewardIconLayout;
	private TextView countDownText;
	private ViewGroup deepTaskLayout;

	/**
	 * Tip texts are read by index. Index 0 or 1 is chosen by alternateTipEnabled, and index 2 is
	 * used after reward verification on deep-task ads.
	 */
	private static final String[] rewardTexts = {};

	/**
	 * Static accessor that lets the anonymous listener read the presenter's context.
	 */
	public static AdPresenterContext getRewardContext(EndCardRewardPresenter rewardPresenter) {
		return rewardPresenter.rewardContext;
	}

	public static void triggerDeepTaskText(EndCardRewardPresenter rewardPresenter) {
		rewardPresenter.showDeepTaskText();
	}

	public static void triggerRewardAdClick(EndCardRewardPresenter rewardPresenter) {
		rewardPresenter.notifyAdClick();
	}

	/**
	 * Kept in a field so the same instance can be removed in onUnbind.
	 */
	private final RewardVerifyListener mRewardVerifyListener = new RewardVerifyListener() {

		@Override
		public void onRewardVerify() {
			// The text changes only for templates with a deep task; a verification on any other ad
			// leaves it unchanged.
			if (AdPresenterContext.hasDeepTask(getRewardContext(EndCardRewardPresenter.this).mAdTemplate)) {
				triggerDeepTaskText(EndCardRewardPresenter.this);
			}
		}
	};

	private void bindRewardListener() {
		// 监听奖励回调
		RewardVerifyManager.getInstance().addListener(mRewardVerifyListener);
		// The icon layout becomes visible at bind time, before the end card is shown.
		rewardIconLayout.setVisibility(View.VISIBLE);
		deepTaskLayout.setVisibility(AdPresenterContext.hasDeepTask(rewardContext.mAdTemplate) ? View.VISIBLE : View.GONE);
	}

	private void showRewardIcon() {
		// Each view is changed only if onCreate found it.
		if (rewardIcon != null) {
			rewardIcon.setVisibility(View.VISIBLE);
			rewardIcon.setOnClickListener(this);
		}
		if (rewardIconLayout != null) {
			rewardIconLayout.setOnClickListener(this);
			rewardIconLayout.setVisibility(View.VISIBLE);
		}
	}

	private void showDeepTaskText() {
		countDownText.setText(rewardTexts[2]);
	}

	private void notifyAdClick() {
		// Click type 41 here, while the call button reports 39.
		final LogBuilder logBuilder =
				new LogBuilder()
						.setTouchCoords(rewardContext.mRootContainer.getTouchCoords())
						.setClickType(41);

		// Both string arguments are passed as null for this report.
		ReportHelper.report(rewardContext.mAdTemplate, null, null, logBuilder, rewardContext.mReportExtData);

		// The host listener is notified only after the report is sent.
		rewardContext.adInteractionListener.onAdClicked();
	}

	@Override
	public void onBind() {
		super.onBind();
		bindRewardListener();
	}

	@Override
	public void onEndCardShow() {
		// On a skipped end card, the deep-task layout is hidden only when the ad info asks for it,
		// and the icon is not shown.
		if (rewardContext.skipEndCard) {
			if (AdInfoHelper.shouldHideDeepTask(AdInfoHelper2.getAdInfo(rewardContext.mAdTemplate))) {
				deepTaskLayout.setVisibility(View.GONE);
			}
			return;
		}
		// If neither tip is needed, the icon is shown only when enabled. If either tip is needed,
		// text is set only when the icon is disabled, so an enabled icon leaves the view
		// unchanged.
		if (!AdPresenterContext.needsTaskTip(rewardContext.mAdTemplate)
				&& !AdPresenterContext.needsExtraTaskTip(rewardContext.mAdTemplate)) {
			if (!rewardContext.isRewardIconEnabled()) {
				// 不展示奖励icon
				return;
			}
			// 展示奖励icon
			showRewardIcon();
		} else {
			if (!rewardContext.isRewardIconEnabled()) {
				// 不展示奖励icon，设置提示文案
				countDownText.setText(rewardContext.alternateTipEnabled ? rewardTexts[1] : rewardTexts[0]);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == rewardIcon || v == rewardIconLayout) {
			// Click source 2, while the call presenter uses 1.
			final AdClickHandler.AdClickHandlerBuilder builder =
					new AdClickHandler.AdClickHandlerBuilder(v.getContext())
							.setAdTemplate(rewardContext.mAdTemplate)
							.setDownloadHelper(rewardContext.mApkDownloadHelper)
							.setAutoOpen(false)
							.setClickSource(2)
							.setCallback(new AdClickHandler.AdClickCallback() {
								@Override
								public void onAdClicked() {
									triggerRewardAdClick(EndCardRewardPresenter.this);
								}
							});
			AdClickHandler.handleClick(builder);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		rewardIconLayout = (ViewGroup) findViewById(R.id.ksad_end_reward_icon_layout);
		rewardIcon = (ImageView) findViewById(R.id.ksad_end_reward_icon);
		deepTaskLayout = (ViewGroup) findViewById(R.id.ksad_detail_reward_deep_task_view_playend);
		countDownText = (TextView) findViewById(R.id.ksad_reward_deep_task_count_down_playend);
	}

	@Override
	public void onUnbind() {
		super.onUnbind();
		// Removing the listener keeps a verification that arrives after unbind from changing the
		// text.
		RewardVerifyManager.getInstance().removeListener(mRewardVerifyListener);
		rewardIconLayout.setVisibility(View.GONE);
		rewardIcon.setVisibility(View.GONE);
		deepTaskLayout.setVisibility(View.GONE);
	}
}
