/*
 * Sweeps a bright band, slanted 30 degrees, across the host view from left to right, clipped to
 * the view's rounded outline. parseParams reads the band width in dp and a colour spec. The spec
 * becomes either a parsed gradient or a single middle colour with faded edges. onSizeChanged
 * stores the size and builds the clip path. onDraw uses the host's shine progress to position the
 * band, shade it across its width and draw it.
 */
package com.bytedance.adsdk.ugeno.vf.animation;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.StyleParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 流光
 */
public class ShimmerAnimation extends BaseAnimation {

    private Paint paint;
    private Path clipPath;
    private float cornerRadius;
    private int viewWidth;
    private int viewHeight;
    private Path slantPath;
    /**
     * 流光的宽度
     */
    private int sweepWidth;
    /**
     * 流光扫过的角度
     */
    private static final float SLANT_ANGLE = (float) Math.toRadians(30);
    /**
     * Precomputed trigonometry of 30 degrees: tan ≈ 0.577, cos ≈ 0.866, sin = 0.5.
     */
    private static final float SLANT_TAN = (float) Math.tan(SLANT_ANGLE);
    private static final float SLANT_COS = (float) Math.cos(SLANT_ANGLE);
    private static final float SLANT_SIN = (float) Math.sin(SLANT_ANGLE);
    /**
     * The band's width measured perpendicular to its slanted edges, used as the gradient length.
     */
    private float sweepScale;
    /**
     * 流光两端的颜色
     */
    private int gradientColor;
    /**
     * 流光中间的颜色
     */
    private int midColor;
    /**
     * Chooses between the parsed gradient colours and the three-colour fallback built from
     * midColor.
     */
    private boolean useShaderColors = true;
    private StyleParser.GradientInfo shaderColors;


    public ShimmerAnimation(ViewComponent host, JSONObject json) {
        super(host, json);
        paint = new Paint();
        paint.setAntiAlias(true);
        clipPath = new Path();
        cornerRadius = host.getCornerRadius();
        slantPath = new Path();
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(getName(), 0, 1f);

        List<PropertyValuesHolder> list = new ArrayList<>();
        list.add(holder);
        return list;
    }

    @Override
    public void parseParams() {
        // 流光的宽度，单位dp
        sweepWidth = (int) DensityUtils.dpToPx(host.getView().getContext(),
                json.optInt(O.ooO0OOoO(new byte[]{}, 136), 30));
        // 流光中间的颜色
        String color = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 181),
                O.ooO0OOoO(new byte[]{}, 217));
        // An empty configured value falls back to a fixed colour string.
        if (TextUtils.isEmpty(color)) {
            color = ooO0OOoO.ooO0OOoO(new byte[]{}, 162);
        }
        // Values with this prefix are treated as a gradient spec; anything else is parsed as a
        // single colour.
        if (color.startsWith(ooO0OOoO.ooO0OOoO(new byte[]{}, 135))) {
            shaderColors = StyleParser.parseGradient(color);
        } else {
            midColor = StyleParser.parseColor(color);
            // The band's edge colour is derived from the middle colour through withAlpha with 32.
            gradientColor = StyleParser.withAlpha(midColor, 32);
            useShaderColors = false;
        }

        // 预计算一些固定角度值
        sweepScale = sweepWidth * SLANT_COS;
    }

    /**
     * A new gradient is created each frame because its endpoints follow offsetX; the annotation
     * silences the draw-allocation lint.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (host.getShine2() > 0) {
                // Extra travel so the band moves past the right edge: with width 300, posX ≈
                // 173.2, and progress 0.5 gives offsetX ≈ 236.6.
                float posX = viewWidth * SLANT_TAN;
                // 当前平移距离
                float offsetX = (viewWidth + posX) * host.getShine2();
                slantPath.reset();
                // 右上
                slantPath.moveTo(offsetX, 0);
                // 左下
                float bottomX = offsetX - viewHeight * SLANT_TAN;
                slantPath.lineTo(bottomX, viewHeight);
                // 右下
                float bottomX2 = bottomX + sweepWidth;
                slantPath.lineTo(bottomX2, viewHeight);

                float topX2 = offsetX + sweepWidth;
                slantPath.lineTo(topX2, 0);
                slantPath.close();
                // The gradient axis points along (cos 30, sin 30), perpendicular to the band
                // edges, with length sweepWidth * cos 30. A 30 px band gives about 26 px, which is
                // the band's true thickness.
                float endX = offsetX + SLANT_COS * sweepScale;
                float endY = SLANT_SIN * sweepScale;
                // 渐变
                LinearGradient linearGradient;
                if (useShaderColors && shaderColors != null) {
                    // Null positions spread the colours evenly; CLAMP holds the end colours
                    // outside the axis.
                    linearGradient = new LinearGradient(offsetX, 0, endX, endY,
                            shaderColors.colors, null, Shader.TileMode.CLAMP);
                } else {
                    int[] colors = {gradientColor, midColor, gradientColor};
                    linearGradient = new LinearGradient(offsetX, 0, endX, endY,
                            colors, null, Shader.TileMode.CLAMP);
                }
                paint.setShader(linearGradient);
                if (clipPath != null) {
                    // Limits drawing to the rounded rectangle built in onSizeChanged, so the band
                    // follows the view's corners.
                    canvas.clipPath(clipPath, Region.Op.INTERSECT);
                }
                canvas.drawPath(slantPath, paint);

            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        try {
            // The clip outline matches the view bounds, using the corner radius read from the host
            // in the constructor.
            clipPath.addRoundRect(new RectF(0, 0, w, h),
                    cornerRadius, cornerRadius, Path.Direction.CW);
        } catch (Throwable e) {
        }
    }
}
