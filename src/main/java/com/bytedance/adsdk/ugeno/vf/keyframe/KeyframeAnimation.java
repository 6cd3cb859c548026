/*
 * Animates two-axis properties with a pair of keyframe tracks. The inherited keyframes list
 * carries the first component, and secondaryKeyframes carries the second. addInitialKeyframes
 * seeds both tracks at fraction 0 with the host's current X and Y for translate or scale.
 * addKeyframe turns each two-element JSON array into one keyframe per track, converting
 * translation values from dp to px. createHolders then builds one holder per track, names each by
 * adding a suffix to the property name, and gives both the same float evaluator.
 */
package com.bytedance.adsdk.ugeno.vf.keyframe;

import strings.decode.text.BuilderStringDecryptor.TextBuilder;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.anim.AnimationProperty;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class KeyframeAnimation extends AnimationBase {
    /**
     * Each entry is added alongside a matching keyframes entry at the same fraction, so both
     * tracks keep equal length.
     */
    private List<Keyframe> secondaryKeyframes;

    public KeyframeAnimation(Context context, ViewComponent viewComponent, String str, Map<Float, String> map) {
        super(context, viewComponent, str, map);
        this.secondaryKeyframes = new ArrayList();
    }

    @Override
    public List<PropertyValuesHolder> createHolders() {
        String s = property.getName();
        parseKeyframes();
        // The holder name combines the property name with a suffix, giving each axis its own
        // animated property.
        PropertyValuesHolder ofKeyframe = PropertyValuesHolder.ofKeyframe(TextBuilder.appendDecoded(new byte[]{104}, 54, new StringBuilder().append(s)), (Keyframe[]) keyframes.toArray(new Keyframe[0]));
        holders.add(ofKeyframe);
        PropertyValuesHolder ofKeyframe2 = PropertyValuesHolder.ofKeyframe(TextBuilder.concatDecoded(new byte[]{}, 197, new StringBuilder().append(s)), (Keyframe[]) this.secondaryKeyframes.toArray(new Keyframe[0]));
        holders.add(ofKeyframe2);
        // getEvaluator as shown returns a new FloatEvaluator, so both holders interpolate plain
        // floats.
        TypeEvaluator evaluator = getEvaluator();
        if (evaluator != null) {
            ofKeyframe.setEvaluator(evaluator);
            ofKeyframe2.setEvaluator(evaluator);
        }
        return holders;
    }

    @Override
    public void addInitialKeyframes() {
        Keyframe keyframe;
        Keyframe keyframe2;
        // Start both axes from the component's current values
        switch (property) {
            case TRANSLATE:
                keyframe = Keyframe.ofFloat(0.0f, this.host.getTranslateX());
                keyframe2 = Keyframe.ofFloat(0.0f, this.host.getTranslateY());
                break;
            case SCALE:
                keyframe = Keyframe.ofFloat(0.0f, this.host.getScaleX());
                keyframe2 = Keyframe.ofFloat(0.0f, this.host.getScaleY());
                break;
            // Other properties get no start keyframe, so their tracks begin at the first parsed
            // keyframe.
            default:
                keyframe = null;
                keyframe2 = null;
                break;
        }
        if (keyframe != null) {
            keyframes.add(keyframe);
        }
        if (keyframe2 != null) {
            this.secondaryKeyframes.add(keyframe2);
        }
    }

    @Override
    public void addKeyframe(float f, String str) {
        // Null or empty values add nothing to either track.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONArray jSONArray = new JSONArray(str);
            // Only arrays of exactly two entries are used; any other length is skipped silently.
            if (jSONArray.length() != 2) {
                return;
            }
            // org.json's optDouble yields NaN for a missing or non-numeric entry, and that NaN
            // becomes the keyframe value.
            double optDouble = jSONArray.optDouble(0);
            double optDouble2 = jSONArray.optDouble(1);
            float f2 = (float) optDouble;
            float f3 = (float) optDouble2;
            // Only translation is converted from dp to px. Scale factors are used as given, so
            // "[1.5, 2]" at fraction 0.5 adds X 1.5 and Y 2.
            if (property == AnimationProperty.TRANSLATE) {
                f2 = DensityUtils.dpToPx(context, f2);
                f3 = DensityUtils.dpToPx(context, f3);
            }
            Keyframe ofFloat = Keyframe.ofFloat(f, f2);
            keyframes.add(ofFloat);
            Keyframe ofFloat2 = Keyframe.ofFloat(f, f3);
            this.secondaryKeyframes.add(ofFloat2);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public TypeEvaluator getEvaluator() {
        return new FloatEvaluator();
    }
}
