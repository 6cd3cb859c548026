/*
 * Shows a coupon dialog on the reward page when coupons are enabled for the ad and its product has
 * a non-empty coupon list. onBind takes the ad template from the caller context, and showDialog
 * and its posted task both read it later. showDialog finds the coupon list container and takes the
 * center of its first child, or of the container when it is empty. It then posts the dialog to
 * that view so it opens from that point, and the dialog's clicks come back through onClick to the
 * caller context's ad click handler.
 */
package com.kwad.components.ad.reward.coupon;

import app.codec.StringDecoder;
import shield.runtime.logging.support.LogHelper;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.reward.presenter.AdPresenterBase;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.MvpPresenter;
import com.kwad.sdk.screen.util.DisplayUtils;
import com.kwad.sdk.utils.AsyncTask2;
import com.strings.text.codec.TextDecoder;

/**
 * 激励页优惠券弹窗
 */
public final class CouponDialogPresenter extends AdPresenterBase
        implements CouponDialogFragment.DialogClickListener {

    private boolean dialogShown = false;

    private AdTemplate mAdTemplate;

    /**
     * Must run before showDialog, because mAdTemplate is read there and in the posted task.
     */
    @Override
    public final void onBind() {
        super.onBind();
        mAdTemplate = ((MvpPresenter) mCallerContext).mAdTemplate;
    }

    @Override
    public final void onClick() {
        mCallerContext.handleAdClick(1,
                getContext(),
                29,
                1);
    }

    /**
     * 只弹窗一次
     */
    public final void showDialog() {
        LogHelper.appendBooleanAndLog(
                new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 63)), dialogShown,
                TextDecoder.decode(new byte[]{}, 207));
        if (dialogShown) {
            return;
        }
        AdInfo adInfo = AdInfoHelper2.getAdInfo(mAdTemplate);
        // A layout without the coupon list container ends the call, so no dialog is shown and the
        // flag stays false.
        ViewGroup group = mCallerContext.mRootContainer.findViewById(R.id.ksad_reward_order_coupon_list);
        if (group == null) {
            return;
        }
        // Anchors on the first coupon entry when the list has children; otherwise on the container
        // itself.
        View view = group;
        if (group.getChildCount() > 0) {
            view = group.getChildAt(0);
        }
        final int[] location = DisplayUtils.getViewCenter(view);
        // The coupon and location checks run before posting, so no task is queued when either
        // fails.
        if (!hasValidCoupon(adInfo) || location == null) {
            return;
        }

        // Posting to the view delays the dialog until the view's message queue runs it, after the
        // current frame.
        view.post(new AsyncTask2() {
            @Override
            public void doTask() {
                LogHelper.appendIntAndLog(
                        new StringBuilder(TextDecoder.decode(new byte[]{}, 155)).append(location[0])
                                .append(StringDecoder.decodeAndDecrypt(new byte[]{}, 97)),
                        location[1], TextDecoder.decode(new byte[]{}, 60)
                );

                CouponDialogFragment.show(
                        getActivity(),
                        mAdTemplate, CouponDialogPresenter.this, location
                );
                // Set only after the dialog call inside the posted task, so later showDialog calls
                // return early.
                dialogShown = true;
            }
        });
    }

    /**
     * Returns true only when config enables coupons for this ad, the product info exists and its
     * coupon list is not empty; a null product info stops the check before isCouponListEmpty is
     * called.
     */
    private static boolean hasValidCoupon(AdInfo adInfo) {
        // 有卡券商品才弹
        AdProductInfo adProductInfo = AdInfoHelper.getAdProductInfo(adInfo);
        return RewardConfig2.isCouponEnabled(adInfo)
                && adProductInfo != null
                && !adProductInfo.isCouponListEmpty();
    }

}
