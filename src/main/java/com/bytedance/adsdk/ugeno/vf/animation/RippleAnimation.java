/*
 * Draws a filled circle at the host view's centre that grows and fades as the host's ripple
 * progress rises. createAnimators supplies a 0-to-1 holder under the effect name. onSizeChanged
 * records the centre, and onDraw scales the radius and alpha by the current progress.
 */
package com.bytedance.adsdk.ugeno.vf.animation;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import com.OO.OOO.oo.O;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.util.StyleParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 波纹效果
 */
public class RippleAnimation extends BaseAnimation {

    /**
     * Fallback colour passed to parseColor when the configured value is absent.
     */
    private static final int defaultColor = Color.parseColor(O.ooO0OOoO(new byte[]{}, 86));
    private int centerX;
    private int centerY;
    private int fillColor;
    private Paint paint;

    public RippleAnimation(ViewComponent host, JSONObject json) {
        super(host, json);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        // Animates the property named by getName from 0 to 1.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(getName(), 0, 1f);
        List<PropertyValuesHolder> list = new ArrayList<>();
        list.add(holder);
        return list;
    }

    @Override
    public void parseParams() {
        // This runs from the base constructor, before this class's constructor creates the paint.
        fillColor = StyleParser.parseColor(json.optString(O.ooO0OOoO(new byte[]{}, 243)), defaultColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // At a progress of 0 or below, nothing is drawn.
            if (host.getRippleValue() > 0) {
                paint.setColor(fillColor);
                // Alpha falls as the ripple grows: at progress 0.25 it is (1 - 0.25) * 255 =
                // 191.25, which truncates to 191.
                paint.setAlpha((int) ((1 - host.getRippleValue()) * 255));
                ((ViewGroup) host.getView().getParent()).setClipChildren(true);
                // Radius is twice the smaller half-size times progress. For a 200x100 view the
                // centre is (100, 50), so progress 0.5 gives radius 50 and progress 1 gives 100.
                canvas.drawCircle(centerX, centerY,
                        Math.min(centerX, centerY) * 2 * host.getRippleValue(), paint);
            }
        } catch (Throwable e) {
            // Any failure, such as a parent that is not a ViewGroup, skips this frame's ripple.
            e.getMessage();
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // Integer division, so a width of 101 gives a centre at 50.
        centerX = w / 2;
        centerY = h / 2;
    }

}
