/*
 * Shrinks a TextView's font at draw time so its text width fits the measured width minus a right
 * margin, staying within configurable minimum and maximum sizes. onMeasure records the available
 * width, and onDraw measures the current text with measureTextWidth, rescales the size
 * proportionally, clamps it, applies it in pixels and then draws. The bounds and margin start from
 * dp defaults and may be overridden by XML attributes or by the setters.
 */
package app.view;

import app.util2.LogUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.strings.codec.util.StringDecoder;
import app.codec.Base64DecoderKt;
import com.cxt.bdjyyb.R;
import app.screen.ScreenUtils2;

/**
 * Description:自适应手机变化的宽度的TextView，当TextView的文字宽度大于控件宽度时，字体会根据最大宽度和控件宽度进行计算缩小
 *
 */
@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {
    /**
     * Width in pixels left for text, set by each onMeasure; zero until the first measure.
     */
    private int availableWidth;
    // 最小字体大小
    private float minTextSize = 4;
    // 最大字体大小
    private float maxTextSize = 10;
    // 右边距
    private float margin = 6;

    public AutoSizeTextView(Context context) {
        this(context, null);
        this.initAttributes(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.initAttributes(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(context, attrs);
    }

    /**
     * The 8dp, 14dp and 6dp defaults, converted to pixels, replace the field initialisers, and
     * then any XML values take precedence.
     */
    private void initAttributes(final Context context, AttributeSet attrs) {
        this.minTextSize = ScreenUtils2.dpToPx(context, 8.0F);
        this.maxTextSize = ScreenUtils2.dpToPx(context, 14.0F);
        this.margin = ScreenUtils2.dpToPx(context, 6.0F);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{R.attr.autoTextMargin, R.attr.autoMaxTextSize, R.attr.autoMinTextSize});
            // Indices follow the order of the attribute array above: 0 is the margin, 1 the
            // maximum and 2 the minimum.
            this.minTextSize = ta.getDimension(2, this.minTextSize);
            this.maxTextSize = ta.getDimension(1, this.maxTextSize);
            this.margin = ta.getDimension(0, this.margin);
            ta.recycle();
        }

    }

    public float getmMargin() {
        return this.margin;
    }

    public float getmMaxTextSize() {
        return this.maxTextSize;
    }

    public float getmMinTextSize() {
        return this.minTextSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float size = this.getTextSize();
        float textLength = (float)this.measureTextWidth(this.getPaint(), this.getText().toString());
        // Scales the size by the ratio of available to measured width, e.g. 40px text measuring
        // 800px in 400px gives 400 / (800 / 40) = 20px. Text that already fits keeps its size
        // here.
        if (textLength > (float)this.availableWidth) {
            size = (float)this.availableWidth / (textLength / size);
        }

        if (size < this.minTextSize) {
            size = this.minTextSize;
        }

        // Clamping runs even when the text fits, so a larger current size is still capped at
        // maxTextSize.
        if (size > this.maxTextSize) {
            size = this.maxTextSize;
        }
        LogUtil.logDebug(StringDecoder.decode(new byte[]{},54), StringDecoder.decode(new byte[]{},246) + size);
        LogUtil.logDebug(StringDecoder.decode(new byte[]{},114), Base64DecoderKt.decodeAndDecrypt(new byte[]{},197) + this.maxTextSize);
        // Applies the size in pixels before super.onDraw so this frame is drawn with it.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec size whatever the spec mode is and subtracts the margin in pixels.
        this.availableWidth = (int)((float)MeasureSpec.getSize(widthMeasureSpec) - this.margin);
    }

    public int measureTextWidth(Paint paint, String text) {
        float textWidth = 0.0F;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);

            for(int j = 0; j < len; ++j) {
                // Each glyph width is rounded up before summing, e.g. 3.2 and 4.5 give 4 + 5 = 9,
                // so the estimate never falls below the exact sum; null or empty text yields 0.
                textWidth += (float)((int)Math.ceil(widths[j]));
            }
        }

        return (int)textWidth;
    }

    public void setmMargin(float mMargin) {
        this.margin = mMargin;
    }

    public void setmMaxTextSize(float mMaxTextSize) {
        this.maxTextSize = mMaxTextSize;
    }

    public void setmMinTextSize(float mMinTextSize) {
        this.minTextSize = mMinTextSize;
    }
}
