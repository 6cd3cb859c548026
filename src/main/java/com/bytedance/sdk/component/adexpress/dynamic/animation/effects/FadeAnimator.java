/*
 * Animates one decoded float property of the view from 0 to 1 over the configured duration,
 * passing the animator through applyConfig, and returns it as a one-element list.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 从0到1的属性动画
 * 并关闭外三层父布局对子视图的裁剪
 */
public class FadeAnimator extends BaseAnimation {
    public FadeAnimator(View view, AdItem config) {
        super(view, config);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        // The duration is given in seconds, multiplied by 1000 and truncated to whole
        // milliseconds, so 0.75 gives 750.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 168), 0f, 1f).setDuration((int) (1000 * config.getDuration()));

        ((ViewGroup) view.getParent()).setClipChildren(false);
        ((ViewGroup) view.getParent().getParent()).setClipChildren(false);
        ((ViewGroup) view.getParent().getParent().getParent()).setClipChildren(false);
        // The fade parameter is stored on the view under a fixed tag key. The three clipping
        // changes above expect the view to have at least three ViewGroup ancestors.
        view.setTag(2097610712, config.getFadeParam());

        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(animator));
        return list;
    }
}
