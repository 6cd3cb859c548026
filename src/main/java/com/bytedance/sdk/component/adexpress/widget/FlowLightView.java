package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * A band of light sweeping across the view from start to end, over and over while the view is shown.
 */
public class FlowLightView extends View {
    private static final long SWEEP_MILLIS = 1500L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private LinearGradient gradient;
    private long startTime = -1;

    public FlowLightView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float band = w / 3f;
        gradient = new LinearGradient(0, 0, band, 0,
                new int[]{Color.TRANSPARENT, 0x99FFFFFF, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    /** Where the band's left edge is at a time since the sweep began (px; from one band before the start). */
    float bandOffset(long elapsedMillis) {
        float band = getWidth() / 3f;
        float progress = (elapsedMillis % SWEEP_MILLIS) / (float) SWEEP_MILLIS;
        return -band + progress * (getWidth() + band);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradient == null || getWidth() == 0) {
            return;
        }
        long now = getDrawingTime();
        if (startTime < 0) {
            startTime = now;
        }
        matrix.setTranslate(bandOffset(now - startTime), 0);
        gradient.setLocalMatrix(matrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        postInvalidateOnAnimation();
    }
}
