/*
 * Builds a pill-shaped button in code from three rounded image layers, a centred text and three
 * dot images, and animates them without end. The constructor only adds the children. The first
 * onMeasure with exact width and height computes the sizes and calls startAnimations once, which
 * resizes the children, collects five AnimatorSets and starts them all. Detaching from the window
 * cancels and clears those sets. Callers reach the text through getButtonView.
 */
package com.elnevan.lsoc;

import app.screen.DensityUtil;

import app.codec.Base64DecoderKt;

import com.shared.text.codec.StringDecoder;
import com.cxt.bdjyyb.R;
import com.bellanix.widget.RoundedImageView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RippleButtonView extends RelativeLayout {

    private ImageView dotSecond;
    private ImageView dotFirst;
    private ImageView dotThird;
    private TextView buttonText;
    private RoundedImageView buttonBackground;
    private RoundedImageView rippleOuter;
    private RoundedImageView rippleInner;

    /**
     * Set by the first exact measurement that starts the animations, so later measure passes never
     * restart or duplicate them.
     */
    private boolean layoutDone;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Holds the two ripple sets and the three dot sets. startAnimations fills it and detaching
     * empties it.
     */
    private List<AnimatorSet> animators = new ArrayList<>();

    public RippleButtonView(Context context) {
        this(context, null);
    }

    public RippleButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Fills rippleInner, which is sized like the others but gets no animator, so this color stays
     * steady behind the text.
     */
    public void setButtonColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        rippleInner.setImageDrawable(colorDrawable);
    }

    /**
     * Both animated layers share one drawable instance.
     */
    public void setRipplesColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        buttonBackground.setImageDrawable(colorDrawable);
        rippleOuter.setImageDrawable(colorDrawable);
    }

    private void initViews() {
        buttonBackground = new RoundedImageView(getContext());
        rippleOuter = new RoundedImageView(getContext());
        rippleInner = new RoundedImageView(getContext());
        buttonText = new TextView(getContext());
        dotFirst = new ImageView(getContext());
        dotSecond = new ImageView(getContext());
        dotThird = new ImageView(getContext());
        // Child order is drawing order: the two animated layers lie below rippleInner, then the
        // text, with the dots on top.
        addView(buttonBackground);
        addView(rippleOuter);
        addView(rippleInner);
        addView(buttonText);
        addView(dotFirst);
        addView(dotSecond);
        addView(dotThird);
        buttonText.setBackgroundColor(Color.TRANSPARENT);
        buttonText.setId(R.id.ripple_button_text);
        buttonText.setGravity(Gravity.CENTER);
        buttonText.setTypeface(Typeface.DEFAULT_BOLD);
        buttonText.setTextColor(Color.WHITE);
        buttonText.setTextSize(DensityUtil.dp2px(getContext(), 9));
    }

    private void resizeRipple(RoundedImageView target, int width, int height) {
        // The cast holds because addView without params gives each child RelativeLayout's own
        // default LayoutParams.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) target.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        target.setLayoutParams(lp);
        // A radius of half the height fully rounds the short ends, e.g. 60 px high gives radius
        // 30.
        target.setRadius(height / 2);
    }

    private void startAnimations(int width, int height) {
        resizeRipple(rippleInner, width, height);
        resizeRipple(buttonBackground, width, height);
        // buttonBackground starts at once and rippleOuter one second later, half of the 2000 ms
        // cycle, so their pulses alternate.
        animators.add(createRippleAnimator(buttonBackground, 0L, width, height));
        resizeRipple(rippleOuter, width, height);
        animators.add(createRippleAnimator(rippleOuter, 1000L, width, height));

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) buttonText.getLayoutParams();
        lp.height = height;
        lp.width = width;
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        buttonText.setLayoutParams(lp);

        dotFirst.setImageResource(R.drawable.ripple_dot);
        dotSecond.setImageResource(R.drawable.ripple_dot);
        dotThird.setImageResource(R.drawable.ripple_dot);

        // The dots start 0, 400 and 800 ms apart, so they trail each other along the same path.
        setupDot(dotFirst, 0, width, height);
        setupDot(dotSecond, 400, width, height);
        setupDot(dotThird, 400 * 2, width, height);

        for (AnimatorSet set : animators) {
            set.start();
        }
    }

    private void setupDot(ImageView dot, long delay, int width, int height) {
        int margin = DensityUtil.dp2px(getContext(), 10);
        // Worked example with measuredWidth 500, height 60 and width 300: each dot is 12 px square
        // and rightMargin is (500 - 150) / 2 - 15 = 160.
        int dotWidth = height / 5;
        RelativeLayout.LayoutParams dotLp = new RelativeLayout.LayoutParams(dotWidth, dotWidth);
        dotLp.rightMargin = (measuredWidth - width / 2) / 2 - height / 4;
        dotLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        dotLp.addRule(RelativeLayout.CENTER_VERTICAL);
        dot.setLayoutParams(dotLp);
        // The travel passed on is rightMargin minus half the width left over around the ripple,
        // minus 10 dp. With the numbers above and 30 px for 10 dp, that is 160 - 100 - 30 = 30.
        animators.add(createDotAnimator(dot, delay, dotLp.rightMargin - (measuredWidth - width) / 2 - margin));
    }

    private AnimatorSet createRippleAnimator(RoundedImageView target, long delay, int width, int height) {
        AnimatorSet set = new AnimatorSet();

        // offset is two thirds of the vertical room around the button. With measuredHeight 90 and
        // height 60 it is 20, so scaleXTo = 320/300 ≈ 1.067 and scaleYTo = 80/60 ≈ 1.333, and both
        // axes end 20 px larger.
        int offset = (measuredHeight - height) * 2 / 3;
        float scaleXTo = 1f * (width + offset) / width;
        float scaleYTo = 1f * (height + offset) / height;

        // The middle keyframe lies two thirds of the way, e.g. 1.222 for scaleY above, so the
        // first half of each cycle covers most of the growth.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226), 1f, 1f + (scaleXTo - 1) * 2 / 3, scaleXTo);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26), 1f, 1f + (scaleYTo - 1) * 2 / 3, scaleYTo);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 251), 1f, 0.7f, 0f);
        // Each child animator repeats on its own, since AnimatorSet has no repeat count.
        // setDuration on the set gives each child a 2000 ms cycle.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        alpha.setRepeatCount(ValueAnimator.INFINITE);

        set.setDuration(1000 * 2);
        set.setStartDelay(delay);
        set.play(scaleX).with(scaleY).with(alpha);
        return set;
    }

    private AnimatorSet createDotAnimator(View target, long delay, int offset) {
        AnimatorSet set = new AnimatorSet();
        float fullMoveTime = 30f;
        // offset is split into 30 units. The first 35 keyframes cover 29 units evenly, and the
        // last five cover the final unit in fifths.
        float moveUnit = offset / fullMoveTime;
        float moveOnMovingTime = 29f * moveUnit / 35f;

        // 35 slow steps over most of the distance, then 5 steps over the last unit
        float[] transPath = new float[40];
        for (int traversePos = 0; traversePos < 35; traversePos++) {
            // With offset 30, moveUnit is 1 and each step is 29/35 ≈ 0.83, so keyframe 34 sits at
            // about 28.17.
            transPath[traversePos] = traversePos * moveOnMovingTime;
        }
        float moveOnRemainingTime = moveUnit / 5f;
        int counter = 1;
        for (int traversePos = 35; traversePos < 40; traversePos++) {
            // These run 29.2, 29.4 up to 30.0, so the path ends exactly at offset.
            transPath[traversePos] = counter * moveOnRemainingTime + (offset - moveUnit);
            counter++;
        }

        ObjectAnimator transAnim = ObjectAnimator.ofFloat(target, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70), transPath);
        // Forty values, matching the forty translation keyframes: rising to 1 over the first ten,
        // holding for six, then falling in steps of 1/24 to 0.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240), 0, 0.15f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1f, 1f, 1f, 1f, 1f, 0.9583334f, 0.9166667f, 0.875f, 0.8333334f, 0.7916667f, 0.75f, 0.7083334f, 0.6666667f, 0.625f, 0.5833334f, 0.5416667f, 0.5f, 0.45833334f, 0.4166667f, 0.375f, 0.33333334f, 0.2916667f, 0.25f, 0.20833334f, 0.16666667f, 0.125f, 0.083333336f, 0.041666668f, 0f);
        transAnim.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);

        set.setDuration(2000L);
        set.setStartDelay(delay);
        set.play(transAnim).with(alphaAnim);
        return set;
    }

    public TextView getButtonView() {
        return buttonText;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling every set stops the endless repeats from running against a detached view. Any
        // exception here is ignored.
        try {
            for (AnimatorSet set : animators) {
                set.cancel();
            }
            animators.clear();
        } catch (Exception e) {
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // Only EXACTLY specs are stored. With other modes the fields stay 0 and the animations
        // never start.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        }

        if (!layoutDone && measuredWidth > 0 && measuredHeight > 0) {
            layoutDone = true;

            // Example: 500×90 gives buttonSize 60 and rippleMaxSize min(300, 400) = 300, so the
            // ripple width is capped at five button heights or 80% of the view width.
            int buttonSize = measuredHeight * 2 / 3;
            int rippleMaxSize = Math.min(buttonSize * 5, measuredWidth * 4 / 5);
            startAnimations(rippleMaxSize, buttonSize);
        }
    }

}
