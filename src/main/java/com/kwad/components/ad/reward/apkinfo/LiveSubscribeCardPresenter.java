/*
 * Shows the live-subscribe card on the reward page and animates it. `inflate` inflates the stub,
 * and `initView` caches the views and collects the three follower avatars into a set. `bindData`
 * turns the `AdTemplate` into a `LiveSubscribeInfo` and fills the name, description, button,
 * avatar, optional logo and follower area. `startAnimations` schedules a looping badge pulse after
 * 500 ms and a one-shot follower-area slide after 2 s. `onUnbind` cancels the pulse and clears
 * `cardAnimator`. Taps on the follow button or the card root go to `handleAdClick`.
 */
package com.kwad.components.ad.reward.apkinfo;

import app.codec.Base64DecoderKt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.text.decode.runtime.StringDecoder;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.CompatUtil;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;
import com.kwad.sdk.utils.StringUtils2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LiveSubscribeCardPresenter extends PagePresenter implements View.OnClickListener {
    private AdPresenterContext rewardHost;

    private TextView badgeView;
    private ImageView kwaiLogoView;
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private TextView followButton;
    private View followerArea;
    /**
     * A `HashSet` iterates in hash order, not icon1-to-icon3 order. So in `bindCardInfo` the i-th
     * URL goes to whichever view the set yields i-th.
     */
    private Set<ImageView> followerIconViews = new HashSet<>();
    private TextView followerCountView;

    /**
     * Holds the badge pulse. Its end listener restarts it only while this field is non-null, so
     * clearing it stops the loop.
     */
    private Animator cardAnimator;

    public LiveSubscribeCardPresenter(AdPresenterContext rewardHost) {
        this.rewardHost = rewardHost;
    }

    private void initView() {
        ViewGroup hostView = rootView;
        if (hostView == null) {
            return;
        }

        badgeView = hostView.findViewById(R.id.ksad_reward_live_subscribe_badge);
        kwaiLogoView = hostView.findViewById(R.id.ksad_reward_live_subscribe_kwai_logo);

        iconView = hostView.findViewById(R.id.ksad_reward_live_subscribe_icon);
        nameView = hostView.findViewById(R.id.ksad_reward_live_subscribe_name);
        descView = hostView.findViewById(R.id.ksad_reward_live_subscribe_desc);
        followButton = hostView.findViewById(R.id.ksad_reward_live_subscribe_btn_follow);

        followerArea = hostView.findViewById(R.id.ksad_reward_live_subscribe_follower_area);
        ImageView followerIconView1 = hostView.findViewById(R.id.ksad_reward_live_subscribe_follower_icon1);
        ImageView followerIconView2 = hostView.findViewById(R.id.ksad_reward_live_subscribe_follower_icon2);
        ImageView followerIconView3 = hostView.findViewById(R.id.ksad_reward_live_subscribe_follower_icon3);
        followerIconViews.add(followerIconView1);
        followerIconViews.add(followerIconView2);
        followerIconViews.add(followerIconView3);
        followerCountView = hostView.findViewById(R.id.ksad_reward_live_subscribe_count);

        hostView.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    @Override
    public void bindData(RewardPageData reward) {
        super.bindData(reward);

        AdTemplate adTemplate = reward.getAdTemplate();
        // A null template skips binding entirely, leaving the views with their layout defaults.
        if (adTemplate != null) {
            com.kwad.components.ad.reward.model.LiveSubscribeInfo cardInfo = com.kwad.components.ad.reward.model.LiveSubscribeInfo.fromAdTemplate(adTemplate);
            bindCardInfo(cardInfo);
        }
    }

    private void bindCardInfo(com.kwad.components.ad.reward.model.LiveSubscribeInfo cardInfo) {
        // bind view
        nameView.setText(cardInfo.getTitle());
        descView.setText(cardInfo.getDescription());
        followButton.setText(cardInfo.getButtonText());

        // bind avatar
        String iconUrl = cardInfo.getIconUrl();
        Resources resources = iconView.getResources();
        // The same placeholder drawable serves the main avatar and every follower avatar.
        Drawable defaultIcon = resources.getDrawable(R.drawable.ksad_ic_default_user_avatar);
        KSImageLoader.loadCircleIcon(iconView, iconUrl, defaultIcon);

        // 配置了logo地址时才加载logo
        String ksLogoUrl = com.kwad.components.ad.config.KwaiLogoConfig.getLogoUrl();
        // The logo image loads only when the configured URL is not a null string; otherwise
        // `kwaiLogoView` keeps what the layout gives it.
        if (!StringUtils2.isNullString(ksLogoUrl)) {
            KSImageLoader.loadImage(kwaiLogoView, ksLogoUrl, cardInfo.getLogoOptions());
        }

        if (cardInfo.hasFollowers()) {
            followerArea.setVisibility(View.VISIBLE);

            // follower count
            String followerCount = cardInfo.getFollowerCount();
            // An empty count leaves `followerCountView`'s text untouched. A non-empty one is
            // inserted into a decoded format pattern.
            if (!TextUtils.isEmpty(followerCount)) {
                followerCountView.setText(String.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 255), followerCount));
            }

            // Only views whose position is below the list size are made visible and loaded. Two
            // URLs fill the first two iterated views and leave the third as the layout set it;
            // URLs past the third are ignored.
            if (cardInfo.getFollowerIconUrls() != null) {
                List<String> iconList = cardInfo.getFollowerIconUrls();
                int idx = 0;
                for (ImageView imageView : followerIconViews) {
                    if (idx < iconList.size()) {
                        imageView.setVisibility(View.VISIBLE);
                        KSImageLoader.loadCircleIcon(imageView, iconList.get(idx), defaultIcon);
                    }
                    idx++;
                }
            }
        } else {
            followerArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScreenOrientationChanged(boolean isPortrait) {
        super.onScreenOrientationChanged(isPortrait);

        Context context = rootView.getContext();
        // As in the other cards, only landscape changes the layout, here the root width alone.
        if (!CompatUtil.isPortrait()) {
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.ksad_live_subscribe_card_width_horizontal);
            rootView.setLayoutParams(layoutParams);
        }
    }

    public void inflate(ViewGroup container) {
        // Must come before `bindData` and `startAnimations`, because the view fields they use are
        // assigned in `initView`.
        super.inflateView(container, R.id.ksad_reward_live_subscribe_stub, R.id.ksad_reward_live_subscribe_root);
        initView();
    }

    public void startAnimations() {
        // The two animations are scheduled independently; only the badge pulse is kept in a field
        // and cancelled by `onUnbind`.
        startBadgeAnimation();
        startFollowerAreaAnimation();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(followButton)) {
            rewardHost.handleAdClick(1, view.getContext(), 29, 1);
        } else if (view.equals(rootView)) {
            rewardHost.handleAdClick(1, view.getContext(), 53, 2);
        }
    }

    private void startFollowerAreaAnimation() {
        // Runs on the UI thread after 2000 ms. The animator it builds is not stored, so nothing
        // here can cancel it.
        ExceptionFormatter.runOnUiThreadDelay(new AsyncTask2() {
            @Override
            public void doTask() {
                createTranslateAnimator(followerArea).start();
            }
        }, 2 * 1000L);
    }

    private void startBadgeAnimation() {
        // The pulse is built 500 ms after scheduling, on the badge view's thread, so the view's
        // height is read at build time rather than now.
        badgeView.postDelayed(new AsyncTask2() {
            @Override
            public void doTask() {
                // `createPulseAnimator` returns null only for a null view. `badgeView` is passed
                // here, so a failed lookup in `initView` would leave `cardAnimator` null.
                cardAnimator = createPulseAnimator(badgeView, 100, 8);
                // 循环执行徽章抖动
                cardAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Once `onUnbind` has set the field to null, the end callback no longer
                        // restarts the pulse.
                        if (cardAnimator != null) {
                            cardAnimator.start();
                        }
                    }
                });
                cardAnimator.start();
            }
        }, 500);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        // Cancelling and then dropping the reference ends the repeating cycle when the page is
        // unbound.
        if (cardAnimator != null) {
            cardAnimator.cancel();
            cardAnimator = null;
        }
    }

    /**
     * Builds one pulse cycle pivoted at the view's bottom-left corner, with the pivot Y taken from
     * the height at build time. The steps run in order: a 100 ms hold from 1 to 1; 0 to angle over
     * `duration`; three swings between plus and minus angle of `2 * duration` each; then back to 0
     * over `duration`. With `duration` 100 and angle 8, one cycle lasts 100+100+200+200+200+100 =
     * 900 ms.
     */
    private static Animator createPulseAnimator(View view, long duration, float rotateAngle) {
        if (view == null) {
            return null;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // This curve is applied only to `toRightAnimator` and `leftAnimator`; the other steps keep
        // the default interpolator.
        Interpolator interpolator = PathInterpolatorCompat.create(0.22f, 0.59f, 0.36f, 1f);

        view.setPivotX(0);
        view.setPivotY(view.getHeight());

        ObjectAnimator waitAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 104), 1, 1);
        waitAnimator.setDuration(100);
        ObjectAnimator prepareAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 140), 0, rotateAngle)
                .setDuration(duration);

        ObjectAnimator toRightAnimator = ObjectAnimator.ofFloat(view, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86),
                rotateAngle, -rotateAngle)
                .setDuration(duration * 2);
        toRightAnimator.setInterpolator(interpolator);
        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 147), -rotateAngle, rotateAngle)
                .setDuration(duration * 2);
        ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(view, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11), rotateAngle, -rotateAngle)
                .setDuration(duration * 2);
        leftAnimator.setInterpolator(interpolator);

        ObjectAnimator afterAnimator = ObjectAnimator.ofFloat(view, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219),
                -rotateAngle, 0).setDuration(duration);
        animatorSet.playSequentially(waitAnimator, prepareAnimator, toRightAnimator, rightAnimator, leftAnimator, afterAnimator);
        return animatorSet;
    }

    /**
     * A single-value `ofFloat` animates from the property's current value to `startY`, over 250 ms
     * with an ease-out curve. Unlike the pulse builder there is no null check, so a null view
     * throws at `getResources`.
     */
    private static Animator createTranslateAnimator(View view) {
        Interpolator interpolator = PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f);
        Resources resources = view.getResources();
        float startY = resources.getDimension(R.dimen.ksad_live_subscribe_card_count_area_trans_y);

        ObjectAnimator topCountObjectAnimator = ObjectAnimator
                .ofFloat(view, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132), startY).
                setDuration(250);
        topCountObjectAnimator.setInterpolator(interpolator);
        return topCountObjectAnimator;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }
}
