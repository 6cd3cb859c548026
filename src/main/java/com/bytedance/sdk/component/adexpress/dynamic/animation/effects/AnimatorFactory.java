/*
 * Builds the animation object for one dynamic ad view from its AdItem config. A lazily created
 * single instance is shared through getInstance. createAnimator first turns off child clipping on
 * the view's parent and grandparent. It then compares the config's animation type against a fixed
 * series of decoded names and constructs the matching BaseAnimation subclass around the same view
 * and config. The caller gets null when the config is null or when no name matches.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import app.codec.Base64DecoderKt;

import android.view.View;
import android.view.ViewGroup;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;

public class AnimatorFactory {

    /**
     * Declared volatile so that a thread seeing a non-null reference also sees a fully constructed
     * instance, which the double-checked lock in getInstance relies on.
     */
    private static volatile AnimatorFactory instance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AnimatorFactory() {
    }

    public static AnimatorFactory getInstance() {
        if (instance == null) {
            synchronized (AnimatorFactory.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    instance = new AnimatorFactory();
                }
            }
        }
        return instance;
    }

    public BaseAnimation createAnimator(View view, AdItem config) {
        if (config == null) {
            return null;
        }

        // Clipping is turned off on the two nearest ancestors so that scaled, moved or shaken
        // views can draw outside their parent's bounds; the casts expect both ancestors to be
        // ViewGroups.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).setClipChildren(false);
        }
        if (view.getParent() != null && view.getParent().getParent() != null) {
            ((ViewGroup) view.getParent().getParent()).setClipChildren(false);
        }

        BaseAnimation animation = null;
        // Each type name is decoded at call time by one of two decoders, and the names are
        // compared in this order so the first equal one wins. equals is called on the decoded
        // name, so a null animation type matches nothing and falls through.
        if (Base64DecoderKt.decode(new byte[]{}, 8).equals(config.getAnimationType())) {
            animation = new ScaleFadeAnimator(view, config);
        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 107).equals(config.getAnimationType())) {
            animation = new SlideAnimator(view, config);
        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 84).equals(config.getAnimationType())) {
            animation = new FadeAnimator(view, config);
        } else if (Base64DecoderKt.decode(new byte[]{}, 133).equals(config.getAnimationType())) {
            animation = new FadeInAnimation(view, config);
        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 229).equals(config.getAnimationType())) {
            animation = new ShakeAnimation(view, config);
        } else if (Base64DecoderKt.decode(new byte[]{}, 118).equals(config.getAnimationType())) {
            animation = new FlipAnimator(view, config);
        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 218).equals(config.getAnimationType())) {
            animation = new ShakeAnimator(view, config);
        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 196).equals(config.getAnimationType())) {
            animation = new AlphaAnimation(view, config);
        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 243).equals(config.getAnimationType())) {
            animation = new ExpandFadeAnimator(view, config);
        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 133).equals(config.getAnimationType())) {
            animation = new RotateAnimation(view, config);
        } else if (Base64DecoderKt.decode(new byte[]{}, 74).equals(config.getAnimationType())) {
            animation = new SlideInAnimation(view, config);
        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 70).equals(config.getAnimationType())) {
            animation = new ImageClipAnimator(view, config);
        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 176).equals(config.getAnimationType())) {
            animation = new BounceSlideAnimator(view, config);
        }
        // Stays null when none of the thirteen names matched.
        return animation;
    }
}
