/*
 * Strokes an X inside its bounds with one anti-aliased paint; the two setters change that paint
 * and call invalidateSelf so the host redraws, while size only answers the intrinsic width and
 * height and does not shape the drawing.
 */
package com.bytedance.sdk.openadsdk.res;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// A drawn close mark of the SDK's title bar: two lines corner to corner of the given size in the set colour and stroke.
public class CornerShapeDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int size;

    public CornerShapeDrawable(int size) {
        this.size = size;
        paint.setStyle(Paint.Style.STROKE);
        // Round caps extend each line end by half the stroke width, so the marks reach slightly
        // past the inset points.
        paint.setStrokeCap(Paint.Cap.ROUND);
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
        Rect b = getBounds();
        // The inset is a quarter of the shorter side, divided as integers: bounds 48 by 40 give
        // inset 10, so the first line runs from (10,10) to (38,30) from the top left.
        int inset = Math.min(b.width(), b.height()) / 4;
        canvas.drawLine(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset, paint);
        canvas.drawLine(b.right - inset, b.top + inset, b.left + inset, b.bottom - inset, paint);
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
        // Translucent, because only the strokes are painted and the rest of the bounds stays
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
