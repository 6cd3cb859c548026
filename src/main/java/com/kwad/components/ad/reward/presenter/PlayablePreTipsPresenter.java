/*
 * Shows a tappable tip above the reward ad's action bar that opens the playable ad when clicked.
 * onCreate reads the tip settings from config. onBind inflates or finds the tip view and keeps its
 * bottom margin in step with the action bar: through the action-bar listener for a native bar, or
 * from a fixed dimension when the context has a JS bar. show makes the tip visible and logs its
 * first display, onClick hides it and asks RewardManager for the playable, and the play-end-page
 * listener hides it; onUnbind removes the listeners onBind added.
 */
package com.kwad.components.ad.reward.presenter;

import app.codec.logging.helper.TextBuilder;
import app.codec.Base64DecoderKt;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.strings.crypto.util.StringDecoder;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.reward.listener.PlayEndPageListener;
import com.kwad.components.ad.reward.listener.PlayEndPageListenerAdapter;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.ActionBarListener;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.RewardActionBarControl;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.mvp.MvpPresenter;

import java.lang.ref.WeakReference;

public final class PlayablePreTipsPresenter extends AdPresenterBase implements View.OnClickListener, ActionBarListener {
    /**
     * Duration in milliseconds shared by all three animations in createShowAnimator; it is static,
     * so every instance uses the same value.
     */
    private static long animDuration = 300;

    private float tipsThreshold;
    /**
     * True only when config marks the tips as enabled and not hidden; set once in onCreate.
     */
    private boolean autoShowTips;

    private RewardRootPresenter rewardRoot;
    private ViewGroup tipView;
    private TextView tipText;
    private ImageView tipIcon;
    /**
     * Held weakly so this presenter does not keep the action bar view alive; set by
     * onActionBarShown and read by show and updateTipsMargin, which must check get() for null.
     */
    private WeakReference<View> actionBarView;
    /**
     * Guards reportTipsShow so the show event goes out at most once per presenter instance.
     */
    private boolean hasReportedShow = false;
    /**
     * Registered in onBind and removed in onUnbind; it hides the tip when the play end page shows.
     */
    private PlayEndPageListener mPlayEndPageListener = new PlayEndPageListenerAdapter() {
        @Override
        public final void onPlayEndPageShow() {
            PlayablePreTipsPresenter.this.hide();
        }
    };

    public PlayablePreTipsPresenter(RewardRootPresenter rootView) {
        rewardRoot = rootView;
    }

    /**
     * Because the method is synchronized and checks the flag, two concurrent callers still send
     * one report; the timestamp is the video's play duration at the first show.
     */
    private synchronized void reportTipsShow() {
        if (hasReportedShow) {
            return;
        }

        // Action type 192 is the same one onClick sends, but here it goes out once, while onClick
        // sends it on every click.
        AdLogReporter.report(((MvpPresenter) mCallerContext).mAdTemplate,
                new LogBuilder().setActionType(192).setTimestamp(
                        mCallerContext.mPlayModule.getPlayDuration()), null);
        hasReportedShow = true;
    }

    /**
     * Builds but does not start a set that moves tipView to the transx dimension, animates the
     * text property from 0 to 1, and shifts the icon background from the tips colour to the main
     * reward colour.
     */
    private Animator createShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        float tfrans = getContext().getResources().getDimension(R.dimen.ksad_reward_playable_pre_tips_transx);
        ObjectAnimator itemShowAnimator = ObjectAnimator.ofFloat(tipView, StringDecoder.decrypt(new byte[]{}, 167), tfrans);

        ValueAnimator bgColorAnimator = null;
        Drawable d = tipIcon.getBackground();
        // The colour animation is built only when the icon background is a ColorDrawable, as
        // initView's setBackgroundColor leaves it; each frame's ARGB value is written straight
        // into that drawable.
        if (d instanceof ColorDrawable) {
            ColorDrawable cd = (ColorDrawable) d;
            bgColorAnimator = ValueAnimator.ofArgb(getContext().getResources().getColor(R.color.ksad_playable_pre_tips_icon_bg),
                    getContext().getResources().getColor(R.color.ksad_reward_main_color));
            bgColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    int color = (Integer) animation.getAnimatedValue();
                    cd.setColor(color);
                }
            });
        }
        ObjectAnimator textShowAnimator = ObjectAnimator.ofFloat(tipText, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180), 0f, 1f);
        set.playTogether(itemShowAnimator, bgColorAnimator, textShowAnimator);
        set.setDuration(animDuration);
        return set;
    }

    /**
     * Finds the icon and text children, gives the icon the starting colour that createShowAnimator
     * animates from, and routes clicks on the whole tip to onClick; does nothing when no tip view
     * was found.
     */
    private void initView() {
        if (tipView == null) {
            return;
        }

        tipIcon = tipView.findViewById(R.id.ksad_playabel_pre_tips_icon);
        tipIcon.setBackgroundColor(getContext().getResources().getColor(R.color.ksad_playable_pre_tips_icon_bg));

        tipText = tipView.findViewById(R.id.ksad_playabel_pre_tips_text);

        tipView.setOnClickListener(this);
    }

    /**
     * When autoHide is true, the animator from createShowAnimator starts 2000 ms after the tip
     * becomes visible; when false, the tip appears with no animation.
     */
    public final void show(final boolean autoHide) {
        if (tipView == null) {
            return;
        }

        // A second call while the tip is visible returns at once, so the report, margin update and
        // delayed animation are not repeated.
        if (tipView.getVisibility() == View.VISIBLE) {
            return;
        }

        reportTipsShow();

        // Reuses the last bar seen by onActionBarShown, if that view still exists, so the margin
        // matches the bar's current layout params.
        if (actionBarView != null && actionBarView.get() != null) {
            ViewGroup.LayoutParams params = actionBarView.get().getLayoutParams();
            updateTipsMargin(params);
        }

        tipView.setVisibility(View.VISIBLE);

        if (autoHide) {
            tipView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Animator itemShowAnimator = createShowAnimator();
                    itemShowAnimator.start();
                }
            }, 2000);
        }
    }

    @Override
    public final void onBind() {
        super.onBind();
        // The tip view is created only on the first bind and reused later; a ViewStub inflates
        // once, so the root id lookup covers a layout that is already inflated or not stubbed.
        if (tipView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.ksad_playable_pre_tips_stub);
            if (stub != null) {
                tipView = (ViewGroup) stub.inflate();
            } else {
                tipView = (ViewGroup) findViewById(R.id.ksad_playable_pre_tips_root);
            }
            initView();
        }

        // With a native bar, the margin waits for onActionBarShown; with a JS bar,
        // updateTipsMargin gets plain params built from the fixed JS bar height, so a height of
        // 150 px and a tips margin of 20 px give a bottom margin of 170 px.
        if (!mCallerContext.hasJsActionBar()) {
            mCallerContext.mActionBarControl.addActionBarListener(this);
        } else {
            int height = tipView.getResources().getDimensionPixelSize(R.dimen.ksad_reward_js_actionbar_height);
            updateTipsMargin(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        mCallerContext.addPlayEndPageListener(mPlayEndPageListener);
    }

    public final void hide() {
        if (tipView == null) {
            return;
        }
        tipView.setVisibility(View.GONE);
    }

    /**
     * Each click hides the tip, requests the playable with PENDANT_CLICK_NOT_AUTO and sends the
     * 192 event, with no once-only limit.
     */
    @Override
    public final void onClick(View v) {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }

        RewardManager.getInstance().requestPlayable(PlayableSource.PENDANT_CLICK_NOT_AUTO);
        AdLogReporter.report(((MvpPresenter) mCallerContext).mAdTemplate,
                new LogBuilder().setActionType(192).setTimestamp(
                        mCallerContext.mPlayModule.getPlayDuration()), null);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        tipsThreshold = RewardConfig2.getPreTipsThreshold();
        autoShowTips = !RewardConfig2.isPreTipsHidden() && RewardConfig2.isPreTipsEnabled();
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        mCallerContext.removePlayEndPageListener(mPlayEndPageListener);
        mCallerContext.mActionBarControl.removeActionBarListener(this);
    }

    @Override
    public final void onActionBarShown(RewardActionBarControl.ShowActionBarResult result, View actionBarView) {
        // Kept so that a later show call can apply the margin again from this bar.
        this.actionBarView = new WeakReference<>(actionBarView);
        ViewGroup.LayoutParams params = actionBarView.getLayoutParams();
        String tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48);
        // Logs the result and the bar height and width under the tag; this has no effect on
        // layout.
        TextBuilder.appendAndLog(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140)).append(result).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188))
                .append(params.height).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99)), params.width, tag);
        updateTipsMargin(params);
    }

    // Places the tips above the action bar, or at a fixed margin when the bar fills the parent.
    private void updateTipsMargin(ViewGroup.LayoutParams barParams) {
        // Null params leave the current margin untouched.
        if (barParams == null) {
            return;
        }

        ViewGroup.LayoutParams params = tipView.getLayoutParams();
        // Only margin-based layout params can carry a bottom margin; for any other type, the tip
        // stays where it is.
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        ViewGroup.MarginLayoutParams tipsMargin = (ViewGroup.MarginLayoutParams) params;
        // A bar that fills the parent height leaves no room above it, so the fixed
        // without-actionbar margin is used.
        if (barParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            tipsMargin.bottomMargin = tipView.getResources().getDimensionPixelSize(R.dimen.ksad_reward_playable_pre_tips_margin_bottom_without_actionbar);
        } else {
            int tipsMarBottom = tipView.getResources().getDimensionPixelSize(R.dimen.ksad_reward_playable_pre_tips_margin_bottom);
            if (barParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams actionBarParams = (ViewGroup.MarginLayoutParams) barParams;
                View actionBar = null;
                if (this.actionBarView != null) {
                    actionBar = this.actionBarView.get();
                }
                // A height of WRAP_CONTENT (-2) or 0 is not a size, so the measured view height is
                // used if the bar view is still held; bottomMargin 10, measured height 120 and
                // tips margin 16 give 146.
                int barHeight = actionBarParams.height;
                if (barHeight <= 0) {
                    if (actionBar != null) {
                        barHeight = actionBar.getHeight();
                    }
                }

                tipsMargin.bottomMargin = actionBarParams.bottomMargin + barHeight + tipsMarBottom;
            } else {
                // Plain LayoutParams, like those onBind builds for a JS bar, have no margin, so
                // only the bar height and the tips spacing are added.
                tipsMargin.bottomMargin = barParams.height + tipsMarBottom;
            }
        }
        // Writing the params back requests a new layout so that the changed margin takes effect.
        tipView.setLayoutParams(tipsMargin);
    }
}
