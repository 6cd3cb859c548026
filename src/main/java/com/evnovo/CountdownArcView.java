/*
 * Draws a circular countdown: a filled disc, a stroked arc that grows clockwise from the top while
 * a CountDownTimer runs, and a wrapped text label in the middle. The constructor reads style
 * attributes into the colour, stroke and text fields, then builds the paints and a StaticLayout
 * once. onMeasure sizes the view from that layout unless the parent gives exact sizes.
 * startCountdown drives sweepAngle, and each tick invalidates the view so onDraw repaints it. When
 * the timer finishes and a listener is set, the listener is treated as a splash-ad countdown
 * callback and its controller is dismissed.
 */
package com.evnovo;

import app.codec.Base64DecoderKt;
import app.ads.feed.NativeSplashAd;
import app.util2.LogUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.common.text.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.cxt.bdjyyb.R;

/**
 * 自定义圆形倒计时动画视图：
 *      XMLAttr:
 *      fillColor 填充颜色
 *      text 显示文字
 *      textSize 文字大小
 *      textColor 文字颜色
 */

@SuppressWarnings("unused")
public class CountdownArcView extends View {

    public static final String TAG = CountdownArcView.class.getSimpleName();

    /**
     * Degrees of arc to draw, from 0 at the start to 360 at the end; the timer callbacks write it
     * and onDraw reads it.
     */
    public float sweepAngle = 0;
    /**
     * Total countdown length. startCountdown reads it when it builds each timer, and every tick
     * reads it, so change it before starting.
     */
    public long durationMillis = 5000;
    public CountDownTimer timer = null;

    public int fillColor;
    public int arcColor;
    public float strokeWidth;
    public String text;
    public float textSize;
    public int textColor;

    public Paint fillPaint;
    public Paint arcPaint;
    public StaticLayout textLayout;

    public CountdownArcView(Context context) {
        this(context, null);
    }

    public CountdownArcView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray getters below index into this array by position, not by attribute id, so
        // reordering the array changes which attribute each getter reads.
        int[] attributes = { R.attr.fillColor, R.attr.strokeWidth, R.attr.arcColor, R.attr.text, R.attr.textColor, R.attr.textSize };
        TypedArray a = context.obtainStyledAttributes(attrs, attributes);
        fillColor = a.getColor(0, 0x50555555);
        strokeWidth = a.getDimension(2, 15);
        arcColor = a.getColor(1, 0xff6adbfe);
        text = a.getString(3);
        if (text == null) {
            text = Base64DecoderKt.decode(new byte[]{}, 208);
        }
        textSize = a.getDimension(5, 50);
        textColor = a.getColor(4, Color.WHITE);

        a.recycle();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true); // Handles kinks on line edges
        fillPaint.setDither(true); // Handles color scaling
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true); // Handles kinks on line edges
        textPaint.setDither(true); // Handles color scaling
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true); // Handles kinks on line edges
        arcPaint.setDither(true); // Handles color scaling
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // The wrap width is the measured width of the first half of the text, rounded up, so the
        // label breaks into about two lines; for a 5-character text, the first 3 characters set
        // the width.
        int maxTextWidthPer2Words = (int)textPaint.measureText(text.substring(0, (text.length()+1) / 2));
        textLayout = new StaticLayout(text, textPaint, maxTextWidthPer2Words, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0, false);
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        if (listener != null) {
            LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, Base64DecoderKt.decode(new byte[]{}, 54));
        }
        // Cancelling the old timer first keeps two timers from writing sweepAngle at once when
        // startCountdown is called again.
        if (timer != null) {
            timer.cancel();
        }
        sweepAngle = 0;
        timer = new CountDownTimer(durationMillis, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed fraction times 360, computed in float: with durationMillis 5000 and 3750
                // ms left, (5000-3750)/5000*360 = 90 degrees.
                sweepAngle = (float) (durationMillis - millisUntilFinished) / durationMillis * 360;
                Log.d(TAG, StringDecoder.decode(new byte[]{}, 165) + sweepAngle);
                invalidate();
            }

            @Override
            public void onFinish() {
                // Forces a full circle, because the last tick can land before the whole duration
                // has passed.
                sweepAngle = 360;
                invalidate();
                if (listener != null) {
                    // The listener must be a NativeSplashAd.CountdownCallback here, otherwise this
                    // cast throws ClassCastException; its controller is then dismissed with true.
                    NativeSplashAd.CountdownCallback callback = (NativeSplashAd.CountdownCallback) listener;
                    LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, Base64DecoderKt.decode(new byte[]{}, 67));
                    callback.controller.dismiss(true);
                }
            }
        }.start();
    }

    public void cancelCountdown() {
        // Call this only after startCountdown, because timer starts as null.
        timer.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The smaller side bounds the circle so that it fits both dimensions.
        int radiusBase = Math.min(width, height);

        canvas.drawCircle(width/2, height/2, radiusBase/2, fillPaint);
        RectF rectF;
        // The arc's square is centred on the longer axis and inset by half the stroke so the
        // stroke stays inside the view; for width 200, height 100 and stroke 15, radiusBase is 100
        // and the rect is 57.5, 7.5, 142.5, 92.5.
        if (width > height) {
            rectF = new RectF(width/2 - radiusBase/2 + strokeWidth/2, 0 + strokeWidth/2, width/2+radiusBase/2-strokeWidth/2, height-strokeWidth/2);
        } else {
            rectF = new RectF(0 + strokeWidth/2, height/2-radiusBase/2+strokeWidth/2, width - strokeWidth/2,height/2-strokeWidth/2+radiusBase/2);
        }
        // The arc starts at -90 degrees, the top of the circle, and sweeps clockwise by
        // sweepAngle.
        canvas.drawArc(rectF, -90, sweepAngle, false, arcPaint);

        // The text paint centres each line on x, so moving the origin to the horizontal centre,
        // and up by half the layout height, centres the text block in the view.
        canvas.translate(width/2, height/2-textLayout.getHeight()/2);
        textLayout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Exact specs are used as given; for AT_MOST or UNSPECIFIED the view takes the text
        // layout's size, without clamping it to the offered size.
        int width = widthMode == MeasureSpec.EXACTLY ?
                widthSize :
                textLayout.getWidth();

        int height = heightMode == MeasureSpec.EXACTLY ?
                heightSize :
                textLayout.getHeight();
        setMeasuredDimension(width, height);
    }

    /**
     * Has no methods; the view only checks it for null and casts it when the countdown finishes.
     */
    public interface CountdownListener {
    }

    public CountdownListener listener;
    public void setCountDownTimerListener(CountdownListener listener) {
        this.listener = listener;
    }
}
