/*
 * Base class for keyframe animations of one component property. A subclass supplies the start
 * keyframes, turns each value text into a keyframe, builds the PropertyValuesHolders and gives the
 * evaluator. parseKeyframes drives the work: it adds the start keyframes first, then the given
 * frames in ascending fraction order.
 */
package com.bytedance.adsdk.ugeno.vf.keyframe;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;

import com.bytedance.adsdk.ugeno.anim.AnimationProperty;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A keyframe animation of one property of a component: keyframes by fraction (0..1), each a value text.
 */
public abstract class AnimationBase {
    public Context context;
    public ViewComponent host;
    public AnimationProperty property;
    public Map<Float, String> frames;
    public List<Keyframe> keyframes = new ArrayList<>();
    public List<PropertyValuesHolder> holders = new ArrayList<>();

    public AnimationBase(Context context, ViewComponent host, String propertyName, Map<Float, String> frames) {
        this.context = context;
        this.host = host;
        // An unknown name leaves property null, and then parseKeyframes does nothing.
        this.property = AnimationProperty.fromName(propertyName);
        this.frames = frames;
    }

    public abstract List<PropertyValuesHolder> createHolders();

    public abstract void addInitialKeyframes();

    public abstract void addKeyframe(float fraction, String value);

    public abstract TypeEvaluator getEvaluator();

    /** The start keyframes from the component's current values, then the given frames in fraction order. */
    public void parseKeyframes() {
        if (property == null) {
            return;
        }
        // Runs even when frames is null, so the start values are still added.
        addInitialKeyframes();
        if (frames == null) {
            return;
        }
        // A TreeMap copy sorts by fraction and leaves the caller's map as it is: frames {1.0: a,
        // 0.5: b} call addKeyframe(0.5, b) and then addKeyframe(1.0, a).
        for (Map.Entry<Float, String> entry : new TreeMap<>(frames).entrySet()) {
            addKeyframe(entry.getKey(), entry.getValue());
        }
    }
}
