/*
 * Strokes a rounded rectangle just inside its bounds with one paint; setColor and setStrokeWidth
 * invalidate so a change shows on the next draw, and size only answers the intrinsic width and
 * height.
 */
package com.bytedance.sdk.openadsdk.res;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

// A drawn button face of the SDK's title bar: a rounded outline of the given size in the set colour and stroke.
public class RoundCornerDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int size;

    public RoundCornerDrawable(int size) {
        this.size = size;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half its width keeps the whole outline
        // inside the bounds: width 4 on 40 by 40 bounds gives a rectangle from 2 to 38.
        float half = paint.getStrokeWidth() / 2;
        RectF rect = new RectF(getBounds());
        rect.inset(half, half);
        // The corner radius is a quarter of the shorter inset side: that 36 by 36 rectangle gets
        // radius 9.
        float radius = Math.min(rect.width(), rect.height()) / 4;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
