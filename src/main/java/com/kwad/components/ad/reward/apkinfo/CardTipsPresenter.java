/*
 * Shows a tappable tips card on a reward ad page. initView inflates the card, looks up its title
 * and makes the root the click target, bindData fills that title from the ad template's card info,
 * and showTips plays a three-stage animation on the root. The callback given to showTips runs when
 * the animation ends or is cancelled, and a tap on the root sends an ad click through the page
 * context.
 */
package com.kwad.components.ad.reward.apkinfo;

import app.codec.Base64DecoderKt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.strings.runtime.codec.StringDecoder;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.cache.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.AsyncTask2;

public final class CardTipsPresenter extends PagePresenter implements View.OnClickListener {
	private AdPresenterContext rewardPage;
	private TextView titleView;

	public CardTipsPresenter(AdPresenterContext rewardPage) {
		this.rewardPage = rewardPage;
	}

	/**
	 * Builds the in, hold and out stages; returns null only for a missing view, which makes
	 * showTips dismiss at once.
	 */
	private static Animator createTipsAnimator(View tipsView) {
		if (tipsView == null) {
			return null;
		}
		int offsetY = tipsView.getContext().getResources().getDimensionPixelSize(R.dimen.ksad_live_card_tips_animation_y);
		// Control points (0,0) and (0.58,1) give an ease-out curve, shared by the first and last
		// stages.
		Interpolator interpolator = PathInterpolatorCompat.create(0.00f, 0.00f, 0.58f, 1.00f);
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator inY = ObjectAnimator.ofFloat(tipsView,
				Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225), -offsetY).setDuration(500L);
		inY.setInterpolator(interpolator);

		// Start and end values are both 1, so this stage changes nothing and only holds the card
		// for 2500 ms.
		ObjectAnimator alpha = ObjectAnimator.ofFloat(tipsView,
				StringDecoder.decode(new byte[]{}, 186), 1, 1).setDuration(2500L);

		ObjectAnimator outY = ObjectAnimator.ofFloat(tipsView,
				StringDecoder.decode(new byte[]{}, 217), 0).setDuration(500L);
		outY.setInterpolator(interpolator);
		// Runs 500 + 2500 + 500 = 3500 ms in all, with the callback firing after the last stage.
		animatorSet.playSequentially(inY, alpha, outY);

		return animatorSet;
	}

	public final void showTips(final DismissCallback dismissCallback, long delay) {
		final Animator tipsAnimator = createTipsAnimator(rootView);
		if (tipsAnimator != null) {
			tipsAnimator.addListener(new AnimatorListenerAdapter()  {
				@Override
				public final void onAnimationCancel(Animator animator) {
					super.onAnimationCancel(animator);
					if (dismissCallback != null) {
						dismissCallback.onDismiss();
					}
				}

				@Override
				public final void onAnimationEnd(Animator animator) {
					super.onAnimationEnd(animator);
					if (dismissCallback != null) {
						dismissCallback.onDismiss();
					}
				}
			});
			// The animation starts 500 ms after the call.
			rootView.postDelayed(new AsyncTask2()  {
				@Override
				public final void doTask() {
					tipsAnimator.start();
				}
			}, 500);
		} else {
			dismissCallback.onDismiss();
		}
	}

	public final void initView(ViewGroup viewGroup) {
		super.inflateView(viewGroup, R.id.ksad_card_tips_view, R.id.ksad_card_tips_root);
		// titleView is only looked up here, so bindData sets no text until initView has run.
		if (this.titleView == null) {
			this.titleView = (TextView) this.rootView.findViewById(R.id.ksad_card_tips_title);
		}
		this.rootView.setOnClickListener(this);
	}

	@Override
	public final ViewGroup getRootView() {
		return this.rootView;
	}

	@Override
	public final void onClick(View view) {
		// Only clicks on the card root count as ad clicks.
		if (view.equals(this.rootView)) {
			this.rewardPage.handleAdClick(1, this.rewardPage.mContext, 1, 1);
		}
	}

	@Override
	public final void bindData(RewardPageData rewardPageData) {
		super.bindData(rewardPageData);
		AdTemplate adTemplate = rewardPageData.getAdTemplate();
		if (adTemplate != null) {
			String string = LiveReservationHelper.getCardInfo(adTemplate).title;
			// A missing title leaves the current text unchanged.
			if (string != null && this.titleView != null) {
				this.titleView.setText(string);
			}
		}
	}

	public interface DismissCallback {
		void onDismiss();
	}
}
