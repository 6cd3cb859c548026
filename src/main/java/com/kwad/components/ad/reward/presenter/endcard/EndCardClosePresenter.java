/*
 * Reveals the end-card close button after a configurable delay with a 500 ms fade-in, and decides
 * what a close tap means. onBind records whether the ad is playable. onEndCardShow runs the reveal
 * task at once when the delay is 0, and otherwise posts it on the UI thread. onUnbind hides the
 * button and cancels any pending post. A tap closes the playable when it was opened from a pendant
 * or action-bar source, and otherwise treats playback as completed.
 */
package com.kwad.components.ad.reward.presenter.endcard;

import app.codec.logging.text.TextBuilder;
import app.codec.Base64DecoderKt;

import android.view.View;

import com.obfuscator.strings.runtime.StringDecoder;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.presenter.AdPresenterBase;
import com.kwad.components.ad.reward.presenter.RewardPresenterHelper;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.utils.ExceptionFormatter;

/**
 * 结束页关闭按钮控制逻辑
 */
public final class EndCardClosePresenter extends AdPresenterBase implements View.OnClickListener, EndCardLifecycle {

	private View closeButton;
	/**
	 * Set in onBind from the ad info; together with hidePlayableClose it can keep the button
	 * hidden.
	 */
	private boolean isPlayableAd;

	public static void triggerShowClose(EndCardClosePresenter closePresenter) {
		closePresenter.showCloseButton();
	}

	/**
	 * A single shared Runnable, so removeFromUiThread in onUnbind cancels the same task that was
	 * posted.
	 */
	private final Runnable showCloseTask = new Runnable() {
		@Override
		public void run() {
			// A delayed run can arrive after the activity is gone or finishing; in that case
			// nothing is shown.
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}
			triggerShowClose(EndCardClosePresenter.this);
		}
	};

	private void showCloseButton() {
		String logTag = Base64DecoderKt.decode(new byte[]{}, 156);
		TextBuilder.appendAndLog(new StringBuilder(StringDecoder.decode(new byte[]{}, 74)).append(rewardContext.hidePlayableClose)
				.append(Base64DecoderKt.decode(new byte[]{}, 69)), isPlayableAd, logTag);
		// The button stays hidden only when both flags are true. A playable ad with
		// hidePlayableClose false still shows it.
		if (rewardContext.hidePlayableClose && isPlayableAd) {
			return;
		}
		closeButton.setVisibility(View.VISIBLE);
		// Alpha is reset to 0 first, so the fade starts from transparent even if an earlier show
		// left it opaque.
		closeButton.setAlpha(0.0f);
		closeButton.animate().alpha(1.0f).setDuration(500L).start();
	}

	@Override
	public void onBind() {
		super.onBind();
		isPlayableAd = AdInfoHelper.isPlayableEnabled(AdInfoHelper2.getAdInfo(rewardContext.mAdTemplate));
	}

	@Override
	public void onEndCardShow() {
		if (rewardContext.skipEndCard) {
			return;
		}

		long countTime = rewardContext.endCardCloseDelay;
		// A delay of 0 runs the task right away on the calling thread; any other value posts it
		// with that delay.
		if (countTime == 0) {
			showCloseTask.run();
		} else {
			ExceptionFormatter.runOnUiThreadDelay(showCloseTask, countTime);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			PlayableSource source = rewardContext.getPlayableSource();
			// The four pendant and action-bar sources close the playable; a null source or any
			// other source goes to onPlayCompleted.
			if (source != null && (source.equals(PlayableSource.PENDANT_CLICK_NOT_AUTO)
					|| source.equals(PlayableSource.PENDANT_CLICK_AUTO)
					|| source.equals(PlayableSource.PENDANT_AUTO)
					|| source.equals(PlayableSource.ACTIONBAR_CLICK))) {
				RewardManager.getInstance().onPlayableClose();
			} else {
				RewardPresenterHelper.onPlayCompleted(rewardContext);
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		closeButton = findViewById(R.id.ksad_end_close_btn);
		// The listener is set once when the view is created, not on each bind.
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onUnbind() {
		super.onUnbind();
		closeButton.setVisibility(View.GONE);
		// Cancels a reveal that is still pending, so it cannot show the button after unbind.
		ExceptionFormatter.removeFromUiThread(showCloseTask);
	}
}
