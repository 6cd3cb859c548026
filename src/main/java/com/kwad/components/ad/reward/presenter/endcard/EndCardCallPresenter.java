/*
 * Shows one call-to-action button on the end card, picked by screen orientation, and routes its
 * clicks through the shared ad click handler. onCreate looks up both buttons, onEndCardShow fills
 * and reveals one of them unless the end card is skipped, and onUnbind hides both. When the click
 * handler reports a click, the callback first sends the click report and then notifies the ad
 * interaction listener.
 */
package com.kwad.components.ad.reward.presenter.endcard;

import app.codec.Base64DecoderKt;

import android.view.View;
import android.widget.TextView;

import com.obfuscator.strings.runtime.StringDecoder;
import com.kwad.components.ad.reward.presenter.AdPresenterBase;
import com.kwad.components.ad.reward.report.ReportHelper;
import com.kwad.components.core.ad.click.AdClickHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;

/**
 * 结束页左右两侧操作按钮的展示与点击处理
 */
public final class EndCardCallPresenter extends AdPresenterBase implements View.OnClickListener, EndCardLifecycle {

	/**
	 * Both buttons are found in onCreate; each call to bindCallButtons makes exactly one of them
	 * visible.
	 */
	private TextView leftCallButton;
	private TextView rightCallButton;

	/**
	 * Static bridge that lets the anonymous click callback in onClick reach the private report
	 * method.
	 */
	public static void triggerClickReport(EndCardCallPresenter presenter) {
		presenter.reportCallClick();
	}

	public static void triggerAdClick(EndCardCallPresenter presenter) {
		presenter.notifyAdClick();
	}

	/**
	 * 上报按钮展示
	 */
	private void reportCallButtonShow() {
		// Logs an item-show event of type 17 for the current template, once per bindCallButtons
		// call.
		AdLogReporter.reportItemShow(rewardContext.mAdTemplate, 17, rewardContext.mReportExtData);
	}

	private void bindCallButtons() {
		// The label comes from the ad info's action description, and whichever button is shown
		// gets the same text.
		final String callText = AdInfoHelper.getAdActionDescription(AdInfoHelper2.getAdInfo(rewardContext.mAdTemplate));
		// An orientation value of 1 shows the left button and hides the right; any other value
		// does the reverse.
		if (rewardContext.mScreenOrientation == 1) {
			rightCallButton.setVisibility(View.GONE);
			leftCallButton.setText(callText);
			leftCallButton.setVisibility(View.VISIBLE);
			leftCallButton.setOnClickListener(this);
		} else {
			leftCallButton.setVisibility(View.GONE);
			rightCallButton.setText(callText);
			rightCallButton.setVisibility(View.VISIBLE);
			rightCallButton.setOnClickListener(this);
		}
		reportCallButtonShow();
	}

	private void reportCallClick() {
		// The click report carries the root container's touch coordinates and click type 39.
		LogBuilder logBuilder = new LogBuilder().setTouchCoords(rewardContext.mRootContainer.getTouchCoords()).setClickType(39);
		ReportHelper.report(rewardContext.mAdTemplate,
				Base64DecoderKt.decode(new byte[]{}, 239),
				StringDecoder.decode(new byte[]{}, 68), logBuilder, rewardContext.mReportExtData);
	}

	private void notifyAdClick() {
		rewardContext.adInteractionListener.onAdClicked();
	}

	@Override
	public void onBind() {
		super.onBind();
	}

	@Override
	public void onEndCardShow() {
		// A skipped end card shows no button and sends no show report.
		if (rewardContext.skipEndCard) {
			return;
		}
		bindCallButtons();
	}

	@Override
	public void onClick(View v) {
		if (v == leftCallButton || v == rightCallButton) {
			// Click source 1 with auto-open off; the callback runs only when the handler reports
			// the click.
			final AdClickHandler.AdClickHandlerBuilder builder =
					new AdClickHandler.AdClickHandlerBuilder(v.getContext())
							.setAdTemplate(rewardContext.mAdTemplate)
							.setDownloadHelper(rewardContext.mApkDownloadHelper)
							.setAutoOpen(false)
							.setClickSource(1)
							.setCallback(new AdClickHandler.AdClickCallback() {
								@Override
								public void onAdClicked() {
									// Reporting runs before the listener is notified.
									triggerClickReport(EndCardCallPresenter.this);
									triggerAdClick(EndCardCallPresenter.this);
								}
							});
			AdClickHandler.handleClick(builder);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// bindCallButtons and onUnbind use these fields, so onCreate must run before them.
		leftCallButton = (TextView) findViewById(R.id.ksad_end_left_call_btn);
		rightCallButton = (TextView) findViewById(R.id.ksad_end_right_call_btn);
	}

	@Override
	public void onUnbind() {
		super.onUnbind();
		// Hides both buttons so the next show starts with neither visible.
		leftCallButton.setVisibility(View.GONE);
		rightCallButton.setVisibility(View.GONE);
	}
}
