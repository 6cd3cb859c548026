/*
 * Shows the origin-style live ad card on the reward page and turns taps on it into ad-click
 * reports. `inflate` must run first: it picks one of two view stubs, records `isShopStyle`, and
 * `initView` caches the child views that every later method uses. `bindData` fills the title,
 * author icon and action text. It then either shows the in-layout `kwaiLogoView`, or loads a
 * detached `KsLogoView` and posts `loadLogoTask` to append that logo's bitmap to the description.
 * `onScreenOrientationChanged` widens views in landscape, and `onClick` maps each tapped view to
 * its own `handleAdClick` arguments.
 */
package com.kwad.components.ad.reward.apkinfo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.widget.KsAuthorIconView;
import com.kwad.components.core.widget.KsLogoView;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.screen.util.DisplayUtils;
import com.kwad.sdk.utils.CompatUtil;

public final class LiveOriginCardPresenter extends PagePresenter implements View.OnClickListener {
    private AdPresenterContext rewardHost;

    private TextView actionButton;
    private KsAuthorIconView authorIconView;
    private KsLogoView kwaiLogoView;
    private RelativeLayout originRelativeLayout;
    private TextView descView;
    private TextView titleView;
    /**
     * Set only by `inflate`, before `initView` runs. It decides whether `originRelativeLayout` is
     * looked up and which landscape branch `onScreenOrientationChanged` takes.
     */
    private boolean isShopStyle = false;

    public LiveOriginCardPresenter(AdPresenterContext rewardHost) {
        this.rewardHost = rewardHost;
    }

    private void initView() {
        // If `inflateView` left `rootView` unset, the method returns early and every view field
        // stays null.
        ViewGroup hostView = rootView;
        if (hostView == null) {
            return;
        }

        authorIconView = hostView.findViewById(R.id.ksad_live_author_icon);
        titleView = hostView.findViewById(com.cxt.bdjyyb.R.id.vu6);
        descView = hostView.findViewById(com.cxt.bdjyyb.R.id.sba);
        actionButton = hostView.findViewById(R.id.ksad_live_actionbar_btn);
        kwaiLogoView = hostView.findViewById(R.id.ksad_reward_live_kwai_logo);

        // `originRelativeLayout` is looked up only for the base layout; in shop style it stays
        // null, and only the non-shop landscape branch reads it.
        if (!isShopStyle) {
            originRelativeLayout = hostView.findViewById(R.id.ksad_reward_origin_live_relative);
        }

        // The root is a click target too, so taps that miss the four child listeners reach the
        // last branch of `onClick`.
        hostView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        authorIconView.setOnClickListener(this);
        descView.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    public void bindData(RewardPageData reward) {
        super.bindData(reward);

        AdTemplate adTemplate = reward.getAdTemplate();
        bindAdInfo(adTemplate);
    }

    /**
     * `adDesc` and `shopLogoView` are written in the non-8 branch of `bindAdInfo` before the logo
     * load starts, so `loadLogoTask` reads them once the load finishes.
     */
    private String adDesc;
    private KsLogoView shopLogoView;
    private void bindAdInfo(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);

        // authortitle
        titleView.setText(AdInfoHelper.getDisplayTitle(adInfo));

        // icon
        com.kwad.components.core.widget.AuthorIconHandler authorListener = new com.kwad.components.core.widget.AuthorIconHandler();
        authorIconView.setVisibility(View.VISIBLE);
        authorIconView.bindAdTemplate(adTemplate);
        authorIconView.setHandler(authorListener);

        // action bar
        actionButton.setText(AdInfoHelper.getAdActionDescription(adInfo));

        // kwai logo || desc
        if (AdInfoHelper.getActionBarCardType(adInfo) == 8) {
            kwaiLogoView.setVisibility(View.VISIBLE);
            kwaiLogoView.loadLogo(adTemplate);
            descView.setText(AdInfoHelper.getAdDescription(adInfo));
        } else {
            adDesc = AdInfoHelper.getAdDescription(adInfo);
            // This `KsLogoView` is never added to the hierarchy; it exists only so `getLogoBitmap`
            // can take a bitmap from it once loading finishes.
            shopLogoView = new KsLogoView(rootView.getContext(), false);
            shopLogoView.setLogoLoadFinishListener(new KsLogoView.LogoLoadListener() {
                @Override
                public void onLogoLoaded() {
                    // `View.post` queues the task on `descView`'s UI thread, so the text change
                    // runs there whichever thread delivers `onLogoLoaded`.
                    descView.post(loadLogoTask);
                }
            });
            shopLogoView.loadLogo(adTemplate);
            kwaiLogoView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the detached logo's bitmap after `adDesc` in `descView`. If that throws, it logs the
     * exception, falls back to the plain description and forces the view visible.
     */
    private Runnable loadLogoTask = new Runnable() {
        @Override
        public void run() {
            try {
                DisplayUtils.setTextWithBitmapTail(descView, adDesc,
                        KsLogoView.getLogoBitmap(shopLogoView));
            } catch (Exception e) {
                Logger2.printStackTraceOnly(e);
                descView.setText(adDesc);
                descView.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Takes effect only when the view's params are `FrameLayout.LayoutParams`; any other parent
     * type leaves the view unchanged. It sets the gravity and a bottom margin of 20 dp converted
     * by `dp2px`, then requests a new layout.
     */
    private static void layoutBottomRight(View view, int gravity) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flLayoutParams = (FrameLayout.LayoutParams) layoutParams;
            flLayoutParams.gravity = gravity;
            flLayoutParams.bottomMargin = DisplayUtils.dp2px(view.getContext(), 20);
            view.requestLayout();
        }
    }

    @Override
    public void onScreenOrientationChanged(boolean isPortrait) {
        super.onScreenOrientationChanged(isPortrait);

        Context context = rootView.getContext();
        // The branch follows `CompatUtil.isPortrait()`, not the `isPortrait` argument, and only
        // landscape changes anything.
        if (!CompatUtil.isPortrait()) {
            if (!isShopStyle) {
                // Base style: reveals the `base1` view and gives both the card container and the
                // action button the same landscape width dimension.
                View stubView = rootView.findViewById(R.id.ksad_reward_origin_live_base1);
                stubView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParamsOne = originRelativeLayout.getLayoutParams();
                layoutParamsOne.width = context.getResources().getDimensionPixelSize(R.dimen.ksad_live_subscribe_card_width_horizontal);
                originRelativeLayout.setLayoutParams(layoutParamsOne);

                ViewGroup.LayoutParams layoutParamsTwo = actionButton.getLayoutParams();
                layoutParamsTwo.width = context.getResources().getDimensionPixelSize(R.dimen.ksad_live_subscribe_card_width_horizontal);
                actionButton.setLayoutParams(layoutParamsTwo);
            } else {
                // Shop style: the whole root takes the landscape width and is pinned to the
                // bottom-right with a 20 dp bottom margin.
                ViewGroup.LayoutParams layoutParamsOne = rootView.getLayoutParams();
                layoutParamsOne.width = context.getResources().getDimensionPixelSize(R.dimen.ksad_live_subscribe_card_width_horizontal);
                rootView.setLayoutParams(layoutParamsOne);
                layoutBottomRight(rootView, Gravity.BOTTOM | Gravity.RIGHT);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each child sends its own third argument, with 1 as the last: button 29, icon 30, title
        // 31, description 32. The root sends 53 with 2 as the last argument.
        if (view.equals(actionButton)) {
            rewardHost.handleAdClick(1, view.getContext(), 29, 1);
        } else if (view.equals(authorIconView)) {
            rewardHost.handleAdClick(1, view.getContext(), 30, 1);
        } else if (view.equals(descView)) {
            rewardHost.handleAdClick(1, view.getContext(), 32, 1);
        } else if (view.equals(titleView)) {
            rewardHost.handleAdClick(1, view.getContext(), 31, 1);
        } else if (view.equals(rootView)) {
            rewardHost.handleAdClick(1, view.getContext(), 53, 2);
        }
    }

    public void inflate(ViewGroup container, int styleType) {
        // Both stubs inflate into the same root id; a `styleType` of 8 picks the shop stub.
        // `isShopStyle` is set before `initView` because `initView` reads it.
        if (styleType == 8) {
            super.inflateView(container, R.id.ksad_reward_origin_live_shop_stub, R.id.ksad_reward_origin_live_root);
            isShopStyle = true;
        } else {
            super.inflateView(container, R.id.ksad_reward_origin_live_base_stub, R.id.ksad_reward_origin_live_root);
            isShopStyle = false;
        }
        initView();
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }
}
