/*
 * Reveals a view by fading it in from transparent while an integer animator grows a size from 0 to
 * the view's layout size. The size animator drives a HeightUpdater, an inner helper whose
 * updateHeight either resizes the view's layout height or, for one direction, shifts the view and
 * counter-shifts its children. createAnimators must run before any size update, since it creates
 * the helper and records the originalHeight and originalWidth that updateHeight reads. When the
 * alpha animator ends, updateHeight is called with the original height so the view finishes at its
 * full size.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import app.codec.Base64DecoderKt;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 展开淡入动画
 * 从0展开到指定高度或宽度，同时淡入
 */
public class ExpandFadeAnimator extends BaseAnimation {

    /**
     * Created in createAnimators and used as the target object of the size animator, so the
     * animator calls a setter on this helper rather than a View property.
     */
    private HeightUpdater heightUpdater;
    /**
     * Layout-params height recorded before animating; updateHeight measures its translation
     * offsets from this value.
     */
    private float originalHeight;

    private float originalWidth;

    public ExpandFadeAnimator(View view, AdItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // An ImageView inside a DynamicBaseWidget is replaced by that widget, so the fade and the
        // resize both act on the whole widget.
        if (view instanceof ImageView && view.getParent() instanceof DynamicBaseWidget) {
            view = (View) view.getParent();
        }
        // Set to 0 now so the view is hidden before the fade starts instead of showing at full
        // opacity until the first frame.
        view.setAlpha(0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 0), 0f, 1f).setDuration((int) (config.getDuration() * 1000));

        heightUpdater = new HeightUpdater(view);
        int height = view.getLayoutParams().height;
        originalHeight = height;
        originalWidth = view.getLayoutParams().width;
        String propertyName = StringDecoder.decodeAndDecrypt(new byte[]{}, 123);
        float endValue = originalHeight;
        // For either of two direction names, the animated property and end value switch to width;
        // every other direction, including null, animates toward the height.
        if (Base64DecoderKt.decode(new byte[]{}, 107).equals(config.getDirection()) || StringDecoder.decodeAndDecrypt(new byte[]{}, 213).equals(config.getDirection())) {
            propertyName = StringDecoder.decodeAndDecrypt(new byte[]{}, 175);
            endValue = originalWidth;
        }
        // Example: a layout height of 120 animates 0 → 120; the float end value is truncated to
        // int.
        ObjectAnimator heightAnimator = ObjectAnimator.ofInt(heightUpdater, propertyName, 0, (int) (endValue))
                .setDuration((int) (config.getDuration() * 1000));

        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(alphaAnimator));
        list.add(applyConfig(heightAnimator));
        //在第一个动画结束时，按原始高度更新
        list.get(0).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the size recorded before animating. The local height was captured when
                // the listener was created, so later layout changes do not alter the value passed
                // here.
                heightUpdater.updateHeight(height);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {

            }
        });
        return list;
    }

    public class HeightUpdater {
        private View view;

        public HeightUpdater(View view) {
            this.view = view;
        }

        /**
         * For one direction name, the view is shifted by originalHeight - height and each child by
         * the opposite amount, so the children keep their on-screen place while the view moves.
         * For example, with originalHeight 200 and height 50, the view moves by 150 and the
         * children by -150; at height 200 both return to 0. Otherwise the layout height is set and
         * a new layout pass is requested.
         */
        public void updateHeight(int height) {
            if (StringDecoder.decodeAndDecrypt(new byte[]{}, 28).equals(config.getDirection())) {
                if (ExpandFadeAnimator.this.view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) ExpandFadeAnimator.this.view).getChildCount(); i++) {
                        ((ViewGroup) ExpandFadeAnimator.this.view).getChildAt(i).setTranslationY(height - originalHeight);
                    }
                }
                ExpandFadeAnimator.this.view.setTranslationY(originalHeight - height);
            } else {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);
                view.requestLayout();
            }
        }
    }

}
