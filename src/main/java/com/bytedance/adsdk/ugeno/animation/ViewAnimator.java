/*
 * Turns a ComponentModel's list of NodeProperty entries into ObjectAnimators on one target View
 * and plays them through a single AnimatorSet, either one after another or all together.
 * startAnimation reads each entry's type, values, timing, repeat and easing fields, and
 * cancelAnimation stops the shared set. A ripple colour picked up during startAnimation is later
 * used by drawRipple. drawRipple paints a translucent circle around the centre stored by
 * setCenter, so setCenter and startAnimation must run before drawRipple can draw anything.
 */
package com.bytedance.adsdk.ugeno.animation;

import app.codec.Base64DecoderKt;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.codec.runtime.strings.StringDecoder;
import com.bytedance.adsdk.ugeno.util.StyleParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 借助ValueAnimator 属性动画执行动画
 */
public class ViewAnimator {

    /**
     * Created once in the constructor and reused; startAnimation fills and starts it, and
     * cancelAnimation cancels it.
     */
    private AnimatorSet animatorSet;

    private ComponentModel animationData;

    private View view;

    /**
     * Anti-aliased paint shared by every drawRipple call; its colour and alpha are reset on each
     * draw.
     */
    public Paint ripplePaint;
    /**
     * Filled in only when a property of the ripple type is seen; while it is empty, drawRipple
     * draws nothing.
     */
    private String rippleColor;
    /**
     * Half of the sizes passed to setCenter; the smaller of the two also scales the ripple radius.
     */
    private int centerX;
    private int centerY;

    public ViewAnimator(View view, ComponentModel animationData) {
        this.view = view;
        this.animationData = animationData;
        this.animatorSet = new AnimatorSet();
        this.ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
    }

    public void cancelAnimation() {
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
    }

    public void startAnimation() {
        // Animators are collected first and handed to the set only after the loop; with a null or
        // empty child list nothing starts.
        List<Animator> animationSets = new ArrayList<>();
        List<ComponentModel.NodeProperty> propertyList = animationData.getChildren();
        if (propertyList != null && propertyList.size() > 0) {
            for (ComponentModel.NodeProperty property : propertyList) {
                if (property != null) {
                    ObjectAnimator objectAnimator = new ObjectAnimator();
                    // Each property's index becomes its duration in milliseconds and its sort
                    // order becomes its start delay.
                    objectAnimator.setDuration(property.getIndex());
                    // Two type values are mapped to other property names; any other type is used
                    // as the property name itself, which ObjectAnimator drives through the view's
                    // matching setter.
                    if (TextUtils.equals(property.getType(),
                            StringDecoder.decode(new byte[]{}, 177))) {
                        objectAnimator.setPropertyName(
                                StringDecoder.decode(new byte[]{}, 7));
                    } else if (TextUtils.equals(property.getType(),
                            StringDecoder.decode(new byte[]{}, 72))) {
                        objectAnimator.setPropertyName(
                                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65));
                    } else {
                        objectAnimator.setPropertyName(property.getType());
                    }
                    objectAnimator.setStartDelay(property.getSortOrder());
                    objectAnimator.setTarget(view);
                    // One type animates int values, truncating height and padding (12.9 to 30.2
                    // becomes 12 to 30); every other type animates floats from height to padding.
                    if (TextUtils.equals(property.getType(),
                            StringDecoder.decode(new byte[]{}, 194))) {
                        objectAnimator.setIntValues((int) property.getHeight(), (int) property.getPadding());
                    } else {
                        objectAnimator.setFloatValues(property.getHeight(), property.getPadding());
                    }

                    // A nonzero model weight overrides each property's own repeat count. For
                    // example, weight 2.7 truncates to 2 and every animator repeats twice, while
                    // weight 0.5 truncates to 0, so each property's width is used instead.
                    int repeat = (int) animationData.getWeight();
                    if (repeat != 0) {
                        objectAnimator.setRepeatCount(repeat);
                    } else {
                        objectAnimator.setRepeatCount((int) property.getWidth());
                    }

                    // Colour values are blended per ARGB channel instead of as plain numbers.
                    if (TextUtils.equals(property.getType(),
                            StringDecoder.decode(new byte[]{}, 82))) {
                        objectAnimator.setEvaluator(new ArgbEvaluator());
                    }

                    // The model name wins; the property tag is the fallback when the name is null
                    // or empty, and the chosen value decides between reverse and restart
                    // repeating.
                    String name = animationData.getName();
                    if (TextUtils.isEmpty(name)) {
                        name = property.getTag();
                    }

                    if (TextUtils.equals(name,
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44))) {
                        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    } else {
                        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
                    }

                    // A non-empty values array replaces the start and end pair set above, always
                    // as floats, even for the int type.
                    if (property.getValues() != null && property.getValues().length > 0) {
                        objectAnimator.setFloatValues(property.getValues());
                    }

                    if (TextUtils.equals(property.getType(),
                            StringDecoder.decode(new byte[]{}, 102))) {
                        // Posted so it runs after layout, when getWidth and getHeight hold real
                        // sizes; a 200 by 100 view pivots at its bottom centre (100, 100).
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                getView(ViewAnimator.this).setPivotX(getView(ViewAnimator.this).getWidth() / 2f);
                                getView(ViewAnimator.this).setPivotY(getView(ViewAnimator.this).getHeight());
                            }
                        });

                    }
                    if (TextUtils.equals(property.getType(), StringDecoder.decode(new byte[]{}, 68))) {
                        // Only records the colour; the circle is painted later in drawRipple.
                        rippleColor = property.getUrl();
                    }
                    final String align = property.getAlign();
                    // Unmatched align values leave the animator's default interpolator in place.
                    if (align.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49))
                            || align.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160))) {
                        objectAnimator.setInterpolator(
                                new LinearInterpolator()); // 为动画设置插值器
                    } else if (align.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41))) {
                        objectAnimator.setInterpolator(
                                new AccelerateInterpolator());
                    } else if (align.equals(StringDecoder.decode(new byte[]{}, 251))) {
                        objectAnimator.setInterpolator(
                                new DecelerateInterpolator());
                    } else if (align.equals(StringDecoder.decode(new byte[]{}, 179))) {
                        objectAnimator.setInterpolator(
                                new AccelerateDecelerateInterpolator());
                    }
                    animationSets.add(objectAnimator);
                }
            }

            // AnimatorSet.setDuration overrides every child's own duration, so it is applied only
            // when the model timestamp is nonzero.
            if (this.animationData.getTimestamp() != 0) {
                this.animatorSet.setDuration(animationData.getTimestamp());
            }

            this.animatorSet.setStartDelay(animationData.getStartDelay());

            // One type value plays the animators in list order; any other type starts them all at
            // once.
            if (TextUtils.equals(animationData.getType(),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158))) {
                this.animatorSet.playSequentially(animationSets);
            } else {
                this.animatorSet.playTogether(animationSets);
            }
            this.animatorSet.start();
        }
    }

    public void drawRipple(Canvas canvas, ConfigListener configListener) {
        try {
            // Radius is ripple times 2 times the smaller centre coordinate. For example,
            // setCenter(300, 200) gives centre (150, 100), so a ripple of 1 draws a circle of
            // radius 200.
            if (configListener.getRipple() != 0 && !TextUtils.isEmpty(rippleColor)) {
                int color = StyleParser.parseColor(rippleColor);
                ripplePaint.setColor(color);
                // Alpha is set after setColor because setColor also replaces the paint's alpha; 90
                // out of 255 leaves the circle translucent.
                ripplePaint.setAlpha(90);
                // The cast assumes the parent is a ViewGroup; any failure, including a colour that
                // cannot be parsed, lands in the catch below and only skips this draw.
                ViewGroup viewGroup = (ViewGroup) ViewAnimator.this.view.getParent();
                viewGroup.setClipChildren(true);
                canvas.drawCircle(centerX, centerY, configListener.getRipple() * 2 * Math.min(centerX, centerY), ripplePaint);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * Halves each size with integer division, so odd sizes lose their remainder: 301 and 201 give
     * (150, 100).
     */
    public void setCenter(int leftWidth, int rightWidth) {
        this.centerX = leftWidth / 2;
        this.centerY = rightWidth / 2;
    }

    /**
     * Static accessor that the Runnable posted in startAnimation uses to reach the target view.
     */
    public static View getView(ViewAnimator viewAnimator) {
        return viewAnimator.view;
    }
}
