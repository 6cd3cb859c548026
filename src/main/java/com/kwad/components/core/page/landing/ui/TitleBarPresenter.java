/*
 * Sets up the landing page's title bar and sends its back and close clicks to the caller context.
 * onBind records whether the page URL equals the ad's H5 URL, then builds a TitleBarHelper on the
 * root view with a title, a close button and click listeners. The bar starts visible only for
 * forced landing pages, aggregate middle pages and live reservations. After that it follows the
 * page states reported through PageStateListener.
 */
package com.kwad.components.core.page.landing.ui;

import protect.strings.runtime.cipher.core.StringCipher;

import android.text.TextUtils;
import android.view.View;

import com.kwad.components.core.titlebar.TitleBarConfig;
import com.kwad.components.core.titlebar.TitleBarHelper;
import com.kwad.components.core.page.exit.PageExitHandler;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.cache.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.List;

public final class TitleBarPresenter extends LandingPagePresenter {
    /**
     * True when the page URL matches the ad's own H5 URL; handed to handleBack together with the
     * clicked view.
     */
    private boolean isDefaultPageUrl;
    private TitleBarHelper mTitleBarHelper;

    private void onBackClick(View view) {
        if (mCallerContext != null) {
            mCallerContext.handleBack(isDefaultPageUrl, view);
        }
    }

    private void onCloseClick(View view) {
        // Close does nothing when the context has no exit handler.
        PageExitHandler pageExitHandler = this.mCallerContext.mPageExitHandler;
        if (pageExitHandler != null) {
            pageExitHandler.handleExit();
        }
    }

    /**
     * Title priority: the explicit page title first; else the ad's display title when the
     * template's first ad info is non-null; else the decoded default string.
     */
    private String getTitle() {
        String title = StringCipher.decode(new byte[]{}, 228);
        if (!TextUtils.isEmpty(mCallerContext.mPageTitle)) {
            title = mCallerContext.mPageTitle;
        } else {
            List<AdInfo> adInfoList = mCallerContext.mAdTemplate.adInfoList;
            // Only the first entry is null-checked. The title itself comes from
            // AdInfoHelper2.getAdInfo, not from that entry.
            if (adInfoList != null && adInfoList.size() > 0) {
                AdInfo ad = mCallerContext.mAdTemplate.adInfoList.get(0);
                if (ad != null) {
                    title = AdInfoHelper.getDisplayTitle(AdInfoHelper2.getAdInfo(mCallerContext.mAdTemplate));
                }
            }
        }
        return title;
    }

    private void initTitleBar() {
        // Uses the bound caller context, so this runs from onBind after isDefaultPageUrl is set.
        mTitleBarHelper = new TitleBarHelper(mCallerContext.mRootView);
        mTitleBarHelper.setConfig(new TitleBarConfig(getTitle()));
        mTitleBarHelper.setShowCloseButton(true);
        mTitleBarHelper.setClickListener(new TitleBarHelper.TitleBarClickListener() {
            @Override
            public final void onBack(View view) {
                onBackClick(view);
            }

            @Override
            public final void onClose(View view) {
                onCloseClick(view);
            }
        });

        // The title bar is shown only for forced landing pages and the special page types below
        mTitleBarHelper.getTitleBar().setVisibility(
                (mCallerContext.mAdTemplate.mIsForceJumpLandingPage
                        || AdInfoHelper.isAggregateMiddlePageShowPath(mCallerContext.mAdTemplate)
                        || LiveReservationHelper.isLiveReservation(AdInfoHelper2.getAdInfo(mCallerContext.mAdTemplate))
                ) ? View.VISIBLE : View.GONE);

        // Later state reports override the initial visibility: state 1 shows the bar and any other
        // value hides it.
        mCallerContext.addPageStateListener(new PageStateListener() {
            @Override
            public final void onPageStateChanged(int state) {
                mTitleBarHelper.getTitleBar().setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public final void onBind() {
        super.onBind();
        // TextUtils.equals treats two nulls as equal, so a page URL and an H5 URL that are both
        // null also count as the default page.
        isDefaultPageUrl = TextUtils.equals(
                mCallerContext.mPageUrl,
                AdInfoHelper.getH5Url(
                        AdInfoHelper2
                                .getAdInfo(mCallerContext.mAdTemplate)
                )
        );
        initTitleBar();
    }

    public final void onCreate() {
        super.onCreate();
    }


    /**
     * Called by the caller context with an integer page state; the title bar shows only for state
     * 1.
     */
    public interface PageStateListener {
        void onPageStateChanged(int state);
    }

}
