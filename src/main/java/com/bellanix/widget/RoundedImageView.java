/*
 * Draws the image drawable as a rounded rectangle that fills the whole view, painting it through a
 * BitmapShader. The constructor reads the corner radius from a styled attribute. Each onDraw
 * converts the drawable to a bitmap, builds a new shader, scales it uniformly so that it covers
 * the view, and paints a round rect. setRadius only stores the value, which is used on the next
 * draw.
 */
package com.bellanix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cxt.bdjyyb.R;

public class RoundedImageView extends AppCompatImageView {

    /**
     * Corner radius in pixels. The default of 10 is always overwritten in the constructor by the
     * attribute value, which is 0 when the attribute is absent.
     */
    private int radius = 10;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();
    private BitmapShader shader;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.s__});
        // Index 0 is the single attribute requested above; when it is missing the radius is 0,
        // giving square corners.
        radius = typedArray.getDimensionPixelOffset(0, 0);
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable with no intrinsic size (a value of 0 or less) is rendered at the view's
            // current size instead.
            int width = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // A negative radius is clamped to 0 and stored, so the clamp persists.
        if (radius < 0) {
            radius = 0;
        }
        Bitmap bitmap = toBitmap(drawable);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);//拉伸
        float scale = 1.0f;
        // Cover scaling uses the larger ratio. For example, a 100x50 bitmap in a 200x200 view
        // gives max(2.0, 4.0) = 4, producing 400x200 from the top-left; the part past the right
        // edge falls outside the rect and is not drawn.
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /**
     * Does not invalidate the view, and negative values are clamped only at the next onDraw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
