/*
 * Builds and animates the coupon card shown by the dialog fragment. bindData fills the texts from
 * the first coupon of the ad's product info, then posts a 300 ms enter animation. When that
 * animation ends, it reports an ad event, fades the background image over a configured duration
 * and, after the same duration, plays the exit animation. The exit animation ends by calling
 * onCloseRequested on the callback, while a tap on the action button calls onActionClick. Static
 * helpers at the bottom give the anonymous classes access to private fields and methods.
 */
package com.kwad.components.ad.reward.coupon;

import app.codec.Base64DecoderKt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.strings.codec.decode.StringDecoder;
import com.kwad.components.ad.reward.apkinfo.RewardBaseView;
import com.kwad.components.ad.reward.apkinfo.RewardPageData;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.context.ContextUtils2;
import com.kwad.sdk.screen.util.DisplayUtils;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;

public final class CouponDialogView extends RewardBaseView implements View.OnClickListener {
    /**
     * Inflated once in the constructor and returned by getContentView as the dialog's content.
     */
    private final ViewGroup rootView;
    private View cardView;
    private ImageView bgImage;
    private TextView titleText;
    private TextView contentText;
    private TextView descriptionText;
    private Button actionButton;

    @Nullable
    private CouponDialogCallback listener;
    /**
     * Target point for the exit movement; null, or fewer than two entries, disables that movement.
     */
    private int[] startLocation;

    /**
     * Implemented by CouponDialogFragment, which dismisses in both cases.
     */
    public interface CouponDialogCallback {
        void onActionClick();

        void onCloseRequested();
    }

    /**
     * Holds display texts copied from one CouponInfo; it is built only through fromTemplate.
     */
    public static final class CouponModel {
        private CharSequence title;
        private CharSequence valueText;
        private CharSequence descriptionText;
        private CharSequence actionText;

        @Nullable
        public static CouponModel fromTemplate(AdTemplate adTemplate) {
            // Returns null when there is no product info or the coupon list is null or empty;
            // otherwise only the first coupon of the list is used.
            AdProductInfo i = AdInfoHelper.getAdProductInfo(AdInfoHelper2.getAdInfo(adTemplate));
            if (i != null && i.couponList != null && i.couponList.size() > 0) {
                return fromCouponInfo(i.couponList.get(0));
            }
            return null;
        }

        @Nullable
        private static CouponModel fromCouponInfo(CouponInfo couponInfo) {
            if (couponInfo == null) {
                return null;
            }
            return new CouponModel(couponInfo);
        }

        private CouponModel(@NonNull CouponInfo couponInfo) {
            title = couponInfo.displayTitle;
            valueText = couponInfo.displayValue;
            // TextUtils.isEmpty treats null and "" alike, and both give an empty description;
            // otherwise displayBase is inserted into a decoded format string.
            if (!TextUtils.isEmpty(couponInfo.displayBase)) {
                descriptionText = String.format(Base64DecoderKt.decodeAndDecrypt(new byte[0], 3), couponInfo.displayBase);
            } else {
                descriptionText = "";
            }
            actionText = couponInfo.displayActionWords;
        }

        public final CharSequence getTitle() {
            return title;
        }

        public final CharSequence getDescription() {
            return descriptionText;
        }

        public final CharSequence getActionText() {
            return actionText;
        }

        /**
         * Builds a new string on each call: a decoded prefix followed by the value text. Only the
         * first character (range 0 to 1) is drawn at the dimension's pixel size, and
         * INCLUSIVE_EXCLUSIVE lets text inserted at index 0 join that span.
         */
        public final CharSequence getValueText(Context context) {
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(
                context.getResources().getDimensionPixelSize(R.dimen.ksad_coupon_dialog_value_prefix_text_size));
            SpannableString spannableString = new SpannableString(
                new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 18)).append(valueText).toString());
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    public CouponDialogView(Context context, @Nullable ViewGroup parent, @Nullable int[] startLocation) {
        this.startLocation = startLocation;
        // Inflated with attach set to false, so the parent only supplies layout params; the dialog
        // later returns rootView itself.
        rootView = (ViewGroup) ContextUtils2.inflateLayout(context, R.layout.ksad_reward_coupon_dialog, parent, false);
        bindViews(rootView);
    }

    private void bindViews(ViewGroup rootView) {
        cardView = rootView.findViewById(R.id.ksad_coupon_dialog_card);
        bgImage = rootView.findViewById(R.id.ksad_coupon_dialog_bg);
        titleText = rootView.findViewById(R.id.ksad_coupon_dialog_title);
        contentText = rootView.findViewById(R.id.ksad_coupon_dialog_content);
        descriptionText = rootView.findViewById(R.id.ksad_coupon_dialog_desc);
        actionButton = rootView.findViewById(R.id.ksad_coupon_dialog_btn_action);
        // Only the action button is wired here, and onClick also compares the clicked view against
        // it.
        actionButton.setOnClickListener(this);
    }

    public final void setListener(@Nullable CouponDialogCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void bindData(RewardPageData data) {
        super.bindData(data);
        // Texts are set before any animation. With no coupon, bindCoupon returns early and the
        // layout's own texts stay.
        bindCoupon(CouponModel.fromTemplate(data.getAdTemplate()));
        // Read once so that the fade length and the delay before exit are the same value.
        final long duration = RewardConfig2.getCouponAnimationDuration();
        // Posting runs the animation later on the view's UI queue rather than inside bindData.
        rootView.post(new AsyncTask2() {
            @Override
            public final void doTask() {
                final Animator enterAnimator = CouponDialogView.buildEnterAnimator(
                    CouponDialogView.this, getCardView(CouponDialogView.this));
                enterAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The listener removes itself so that the report, fade and exit chain runs
                        // at most once per start.
                        enterAnimator.removeListener(this);
                        AdLogReporter.reportEvent(
                            data.getAdTemplate(), 169, null);
                        // The fade and the exit delay both start here with the same duration. For
                        // example, a duration of 1500 fades the background from 0 to 1500 ms after
                        // the enter end and starts the exit at about 1500 ms.
                        CouponDialogView.buildFadeOutAnimator(
                            CouponDialogView.this, getBgImage(CouponDialogView.this), duration).start();
                        ExceptionFormatter.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                CouponDialogView.triggerExitAnimation(CouponDialogView.this);
                            }
                        }, null, duration);
                    }
                });
                enterAnimator.start();
            }
        });
    }

    /**
     * A null model skips every view. Each view is null-checked because findViewById returns null
     * when the layout lacks the id.
     */
    private void bindCoupon(CouponModel data) {
        if (data == null) {
            return;
        }
        if (titleText != null) {
            titleText.setText(data.getTitle());
        }
        if (contentText != null) {
            contentText.setText(data.getValueText(rootView.getContext()));
        }
        if (descriptionText != null) {
            descriptionText.setText(data.getDescription());
        }
        if (actionButton != null) {
            actionButton.setText(data.getActionText());
        }
    }

    /**
     * Its end callback is the only path that reaches onCloseRequested; it runs after the delay
     * posted in bindData.
     */
    private void playExitAnimation() {
        final Animator exitAnimator = createExitAnimator(cardView);
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                exitAnimator.removeListener(this);
                if (listener != null) {
                    listener.onCloseRequested();
                }
            }
        });
        exitAnimator.start();
    }

    @Override
    public final ViewGroup getContentView() {
        return rootView;
    }

    @Override
    public final void onClick(View v) {
        // Ignores clicks while no callback is set.
        if (v.equals(actionButton) && listener != null) {
            listener.onActionClick();
        }
    }

    /**
     * Animates two properties named by decoded keys from 0 to 1 together over 300 ms.
     */
    private static Animator createEnterAnimator(View targetView) {
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(targetView, Base64DecoderKt.decodeAndDecrypt(new byte[0], 34), 0.0F, 1F);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(targetView, Base64DecoderKt.decodeAndDecrypt(new byte[0], 146), 0.0F, 1F);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(firstAnimator, secondAnimator);
        return set;
    }

    /**
     * Static entry used by the posted task in bindData; it delegates directly to
     * createEnterAnimator.
     */
    public static Animator buildEnterAnimator(CouponDialogView cdv, View targetView) {
        return createEnterAnimator(targetView);
    }

    private Animator createExitAnimator(View cardView) {
        // Cubic Bézier with control points (0.89, 0.02) and (0.72, 1.0) gives a slow start and a
        // fast finish; both card animators share it.
        Interpolator interpolator = PathInterpolatorCompat.create(0.89F, 0.02F, 0.72f, 1.0f);

        Animator cardFirstAnimator = ObjectAnimator.ofFloat(cardView, StringDecoder.decodeAndDecrypt(new byte[0], 79), 1.0f, 0.0f);
        Animator cardSecondAnimator = ObjectAnimator.ofFloat(cardView, StringDecoder.decodeAndDecrypt(new byte[0], 218), 1.0f, 0.0f);

        cardFirstAnimator.setInterpolator(interpolator);
        cardSecondAnimator.setInterpolator(interpolator);

        // Moves the card back towards the start location when one was given
        Animator xAnimator = null;
        Animator yAnimator = null;
        if (startLocation != null && startLocation.length >= 2) {
            // Offsets are start minus centre. For example, a start of (100, 200) and a centre of
            // (540, 960) give targets of -440 and -760, and with one value each animator runs from
            // the property's current value to that target.
            int[] centerLocation = DisplayUtils.getViewCenter(cardView);
            if (centerLocation != null) {
                // A gentler curve with control points (0.33, 0) and (0.83, 1) applies only to the
                // movement.
                Interpolator offsetInterpolator = PathInterpolatorCompat.create(0.33F, 0.00F, 0.83f, 1.00f);
                xAnimator = ObjectAnimator.ofFloat(cardView, Base64DecoderKt.decodeAndDecrypt(new byte[0], 161), startLocation[0] - centerLocation[0]);
                yAnimator = ObjectAnimator.ofFloat(cardView, Base64DecoderKt.decodeAndDecrypt(new byte[0], 198), startLocation[1] - centerLocation[1]);

                xAnimator.setInterpolator(offsetInterpolator);
                yAnimator.setInterpolator(offsetInterpolator);
            }
        }

        // Holds the value for 200 ms, then takes it down to 0 in another 200 ms
        final Animator holdAnimator = ObjectAnimator.ofFloat(cardView, StringDecoder.decodeAndDecrypt(new byte[0], 53), 1.0f, 1.0f);
        holdAnimator.setDuration(200);
        final Animator dropAnimator = ObjectAnimator.ofFloat(cardView, Base64DecoderKt.decodeAndDecrypt(new byte[0], 7), 1.0f, 0.0f);
        dropAnimator.setDuration(200);
        AnimatorSet stepAnimatorSet = new AnimatorSet();
        stepAnimatorSet.playSequentially(holdAnimator, dropAnimator);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        // xAnimator and yAnimator are created together or not at all, so checking one of them
        // covers both.
        if (xAnimator != null) {
            set.playTogether(cardFirstAnimator, cardSecondAnimator, stepAnimatorSet, xAnimator, yAnimator);
        } else {
            set.playTogether(cardFirstAnimator, cardSecondAnimator, stepAnimatorSet);
        }
        return set;
    }

    public static Animator buildFadeOutAnimator(CouponDialogView cdv, ImageView bgImage, long duration) {
        return createFadeOutAnimator(bgImage, duration);
    }

    /**
     * Starts from the image's current getAlpha() value rather than from 1, so an image that is
     * already partly faded continues from where it is.
     */
    private static Animator createFadeOutAnimator(ImageView backgroundFrame, long duration) {
        Animator animator = ObjectAnimator.ofFloat(backgroundFrame,
            Base64DecoderKt.decodeAndDecrypt(new byte[0], 218),
            backgroundFrame.getAlpha(), 0.0F);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Static accessors used by the anonymous classes in bindData; each one reads a field or calls
     * a method on the given view.
     */
    public static View getCardView(CouponDialogView cdv) {
        return cdv.cardView;
    }

    public static CouponDialogCallback getListener(CouponDialogView cdv) {
        return cdv.listener;
    }

    public static ImageView getBgImage(CouponDialogView cdv) {
        return cdv.bgImage;
    }

    public static void triggerExitAnimation(CouponDialogView cdv) {
        cdv.playExitAnimation();
    }
}
