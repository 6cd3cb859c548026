/*
 * Visual effects attached to a view component and configured by a JSON object. The constructor
 * stores the host and config, then calls init, which reads the effect name and then the subclass's
 * parseParams. The nested factory picks the concrete subclass from a type string in the JSON.
 * Subclasses provide the animator holders, the size handling and the drawing.
 */
package com.bytedance.adsdk.ugeno.vf.animation;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;

import com.OO.OOO.oo.O;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;

import java.util.List;

import org.json.JSONObject;

/**
 * 基类
 */
public abstract class BaseAnimation {
    public JSONObject json;
    public ViewComponent host;
    private String name;

    public BaseAnimation(ViewComponent host, JSONObject json) {
        this.json = json;
        this.host = host;
       // init runs inside this constructor, so parseParams runs before any subclass constructor
       // body; fields that a subclass assigns there are still unset during parsing.
       init();
    }

    public String getName() {
        return name;
    }

    public void init() {
        // optString yields an empty string when the key is absent. The name becomes the property
        // name of the holders built by createAnimators.
        name = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 80));
        parseParams();
    }

    /**
     * 创建动画
     */
    public abstract List<PropertyValuesHolder> createAnimators();

    public abstract void parseParams();

    public abstract void onSizeChanged(int w, int h);

    public abstract void onDraw(Canvas canvas);

    public static class Factory {
        public static BaseAnimation create(ViewComponent host, JSONObject json) {
            BaseAnimation effect = null;
            // A null host or config yields null rather than throwing.
            if (host == null || json == null) return effect;
            // A missing type reads as an empty string, matches no branch, and the method returns
            // null.
            String type = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 215));
            if (type.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 155))) {
                effect = new RippleAnimation(host, json);
            } else if (type.equals(O.ooO0OOoO(new byte[]{}, 185))) {
                effect = new ShimmerAnimation(host, json);
            } else if (type.equals(O.ooO0OOoO(new byte[]{}, 107))) {
                effect = new ClipMaskEffect(host, json);
            } else if (type.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 196))) {
                effect = new GradientMaskEffect(host, json);
            }
            return effect;
        }
    }
}
