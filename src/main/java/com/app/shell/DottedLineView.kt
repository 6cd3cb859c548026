/*
 * Draws one point of a line chart at the view's horizontal center, placed vertically by
 * currentValue within minValue..maxValue, with half-lines leaning left toward the midpoint with
 * lastValue and right toward the midpoint with nextValue. recalculate runs from onMeasure and the
 * min/max setters and derives topPadding, the view size, centerX and the pixels-per-unit scale.
 * draw then builds linePath, and fillPath when gradient is on, from those values and strokes them.
 * It places a dot and a text label at a point measured along the stroked outline. Value and text
 * setters call invalidate, but the flag setters do not, so flag changes show only on the next
 * redraw.
 */
package com.app.shell

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import app.codec.strings.crypto.core.StringCipher
import app.util.log.Logger2 as Logger
import com.cxt.bdjyyb.R
import com.text.codec.core.StringDecoder

class DottedLineView : View {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Sets defaults first, then overrides them from XML attributes when attrs is given.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typeface = Typeface.DEFAULT
        pointTypeface = typeface
        pointTextColor = StringDecoder.decodeString(byteArrayOf(), 129)
        pointText = ""
        drawLeftLine = true
        drawRightLine = true
        currentColor = Color.parseColor(StringCipher.decodeAndDecrypt(byteArrayOf(), 170))
        alternateColor = Color.parseColor(StringCipher.decodeAndDecrypt(byteArrayOf(), 156))
        drawPoint = true
        val paint = Paint()
        paint.setAntiAlias(true)
        paint.setStyle(Paint.Style.STROKE)

        //设置可以阴影
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        linePaint = paint

        val paint2 = Paint()
        paint2.setAntiAlias(true)
        paint2.setStyle(Paint.Style.FILL)
        fillPaint = paint2
        //渐变的2种颜色
        gradientStartColor = Color.parseColor(StringDecoder.decodeString(byteArrayOf(), 74))
        gradientEndColor = Color.parseColor(StringDecoder.decodeString(byteArrayOf(), 62))


        fillPath = Path()
        linePath = Path()
        measurePath = Path()
        if (attrs != null) {
            // The indexes passed to getBoolean, getColor and getInteger below are positions in
            // this array (4 is drawInnerRing, 11 is maxValue, 14 is gradientStartColor), so
            // reordering the array means renumbering every read.
            val a = context!!.obtainStyledAttributes(attrs, intArrayOf(
                R.attr.gradientEndColor,
                R.attr.curveLine,
                R.attr.drawPoint,
                R.attr.dottedLine,
                R.attr.drawInnerRing,
                R.attr.gradientFill,
                R.attr.useAlternateColor,
                R.attr.shadowEnabled,
                R.attr.temFlow,
                R.attr.drawWhiteDot,
                R.attr.currentColor,
                R.attr.maxValue,
                R.attr.minValue,
                R.attr.alternateColor,
                R.attr.gradientStartColor
            ))
            drawInnerRing = a.getBoolean(4, false)

            // With no XML values the range defaults to 50 down to -20, which is 70 units of
            // height.
            maxValue = a.getInteger(11, 50)
            minValue = a.getInteger(12, -20)
            gradientStartColor = a.getColor(14, Color.parseColor(StringDecoder.decodeString(byteArrayOf(), 51)))
            gradientEndColor = a.getColor(0, Color.parseColor(StringDecoder.decodeString(byteArrayOf(), 228)))
            currentColor = a.getColor(10, Color.parseColor(StringCipher.decodeAndDecrypt(byteArrayOf(), 99)))
            drawWhiteDot = a.getBoolean(9, false)
            dottedLine = a.getBoolean(3, false)
            drawPoint = a.getBoolean(2, true)
            useAlternateColor = a.getBoolean(6, false)
            alternateColor = a.getColor(13, Color.parseColor(StringCipher.decodeAndDecrypt(byteArrayOf(), 179)))

            shadow = a.getBoolean(7, false)
            gradient = a.getBoolean(5, false)
            curve = a.getBoolean(1, false)
            temFlow = a.getBoolean(8, false)
        }
    }


    /**
     * Vertical margin kept at both top and bottom of the plotting area, set by recalculate.
     */
    private var topPadding: Int = 0
    private var currentValue: Int = 0
    private var lastValue: Int = 0
    private var nextValue: Int = 0
    private var maxValue: Int = 0
    private var minValue: Int = 0
    private var drawInnerRing: Boolean = false
    private var drawWhiteDot: Boolean = false

    /**
     * 是否使用虚线
     */
    private var dottedLine: Boolean = false
    /**
     * Dashes are 8 px on and 8 px off; the effect is created once on first use and shared by every
     * draw.
     */
    private val dottedEffectLazy = lazy { DashPathEffect(floatArrayOf(8F, 8F), 0F) }
    private val dottedEffect: DashPathEffect
        get() {
            return dottedEffectLazy.value
        }
    /**
     * A 100 px corner radius rounds the join at the center point, which is what makes the line
     * look curved.
     */
    private val cornerEffectLazy = lazy { CornerPathEffect(100F) }
    private val cornerPathEffect: CornerPathEffect
        get() {
            return cornerEffectLazy.value
        }

    /**
     * 单独使用alternateColor
     */
    private var useAlternateColor: Boolean = false

    /**
     * 是否使用阴影效果
     */
    private var shadow: Boolean = false

    /**
     * 是否使用渐变填充效果
     */
    private var gradient: Boolean = false

    private var curve: Boolean = false
    private var temFlow: Boolean = false

    /**
     * 渐变的2种颜色
     */
    private var gradientStartColor = 0
    private var gradientEndColor = 0

    /**
     * 是否绘制左边的线
     */
    private var drawLeftLine: Boolean = false
    private var drawRightLine: Boolean = false
    /**
     * 当前线的颜色
     */
    private var currentColor = 0
    private var alternateColor = 0

    /**
     * 是否绘制中间的圆点
     */
    private var drawPoint: Boolean = false
    private var pointText: String = ""
    private var pointTypeface: Typeface = Typeface.DEFAULT
    private var pointTextSize: Int = 0
    private var pointTextColor: String = ""


    /**
     * Rounds to the nearest pixel, e.g. 2 dp at density 2.75 gives 5.5 + 0.5 = 6.
     */
    fun dpToPx(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    lateinit var linePaint: Paint
    lateinit var fillPaint: Paint
    lateinit var fillPath: Path
    lateinit var linePath: Path
    lateinit var measurePath: Path

    private var viewWidth = 0
    private var viewHeight = 0
    private var centerX = 0
    /**
     * Pixels per value unit, computed in recalculate; 0 when maxValue equals minValue.
     */
    private var scale = 0F
    private var currentY = 0

    /**
     * Measures measurePath, the stroked outline written by getFillPath in draw, so it must run
     * after that call. Later checks overwrite earlier ones: both lines give 22.5% of the outline
     * length, only the left line gives 45%, and no left line gives the start, 0.
     */
    private fun getLineCenterPoint(): PointF {
        val mp = measurePath
        val pathMeasure = PathMeasure(mp, false)
        val f = floatArrayOf(0F, 0F)
        if (drawLeftLine) {
            if (drawLeftLine) {
                pathMeasure.getPosTan(pathMeasure.length * 0.225F, f, null)
            }
        }
        if (drawRightLine) {} else {
            pathMeasure.getPosTan(pathMeasure.length * 0.45F, f, null)
        }
        if (drawLeftLine) {} else {
            pathMeasure.getPosTan(0F, f, null)
        }
        // Moves the point down by half the stroke width so the dot sits on the line's center
        // rather than its outline edge.
        return PointF(f[0], f[1] + linePaint.getStrokeWidth() / 2)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.save()
        // Higher values sit nearer the top, e.g. max 50, current 20, scale 4, topPadding 14 gives
        // (50 - 20) * 4 + 14 = 134.
        currentY = ((maxValue - currentValue) * scale + topPadding).toInt()
        //绘制中间的直线
        linePaint.reset()
        linePaint.color = currentColor
        linePaint.strokeWidth = dpToPx(2F).toFloat()
        linePaint.style = Paint.Style.STROKE
        if (dottedLine) {
            linePaint.pathEffect = dottedEffect
        }
        // Set after the dotted check, so when both flags are on the corner effect replaces the
        // dashes.
        if (curve) {
            linePaint.pathEffect = cornerPathEffect
        }

        //左侧线
        if (drawLeftLine) {
            Logger.log(StringCipher.decodeAndDecrypt(byteArrayOf(), 2),
                StringDecoder.decodeString(byteArrayOf(), 212) + currentValue + StringDecoder.decodeString(byteArrayOf(), 89) + lastValue + StringDecoder.decodeString(byteArrayOf(), 228) + maxValue + StringCipher.decodeAndDecrypt(byteArrayOf(), 91) + minValue + StringDecoder.decodeString(byteArrayOf(), 70) + scale + StringDecoder.decodeString(byteArrayOf(), 107) + topPadding)
            //y=kx+b
            val point = (currentValue + lastValue) / 2F
            // Y of the midpoint between currentValue and lastValue, which belongs at the left edge
            // x = 0.
            val yyy = (maxValue - point) * scale + topPadding
            // Evaluates the straight line through (0, yyy) and (centerX, currentY) at x = -10, so
            // the segment starts just beyond the left edge. For example, yyy 100, currentY 134 and
            // centerX 50 give slope 0.68 and y = 93.2.
            linePath.moveTo(-10F, (yyy - currentY) * 1f / (0 - centerX) * -10 + (currentY * 0 - centerX * yyy) * 1f / (0 - centerX))
            linePath.lineTo(centerX.toFloat(), currentY.toFloat())
            if (gradient) {
                // The fill shape follows the same line, then goes down to the bottom and back to
                // the left, closing the area under the left half.
                fillPath.moveTo(-10F, (yyy - currentY) * 1f / (0 - centerX) * -10 + (currentY * 0 - centerX * yyy) * 1f / (0 - centerX))
                fillPath.lineTo(centerX.toFloat(), currentY.toFloat())
                //到底部了
                fillPath.lineTo(centerX.toFloat(), getHeight().toFloat())
                //左下角
                fillPath.lineTo(-10F, getHeight().toFloat())
            }
        }

        //右侧的线
        if (drawRightLine) {
            Logger.log(StringCipher.decodeAndDecrypt(byteArrayOf(), 119), StringCipher.decodeAndDecrypt(byteArrayOf(), 34) + currentValue + StringDecoder.decodeString(byteArrayOf(), 208) + nextValue + StringCipher.decodeAndDecrypt(byteArrayOf(), 27) + maxValue + StringCipher.decodeAndDecrypt(byteArrayOf(), 226) + minValue + StringCipher.decodeAndDecrypt(byteArrayOf(), 248) + scale + StringCipher.decodeAndDecrypt(byteArrayOf(), 146) + topPadding)
            val point = (currentValue + nextValue) / 2F
            // Y of the midpoint with nextValue, which belongs at the right edge x = viewWidth.
            val yyy = (maxValue - point) * scale + topPadding

            // When the left line was drawn, linePath already ends at the center, so the right half
            // continues the same path and forms one corner there.
            if (drawLeftLine) {} else {
                //不绘制左线的话，需要从中间点开始
                linePath.moveTo(centerX.toFloat(), currentY.toFloat())
            }
            // Extends the line through (centerX, currentY) and (viewWidth, yyy) to x = viewWidth +
            // 10; at x = viewWidth the formula reduces to exactly yyy.
            linePath.lineTo(viewWidth + 10F, ((yyy - currentY) * 1f / (viewWidth - centerX) * (viewWidth + 10) + (yyy * centerX - currentY * viewWidth) * 1f / (centerX - viewWidth)))
            if (gradient) {
                fillPath.moveTo(centerX.toFloat(), currentY.toFloat())
                fillPath.lineTo(viewWidth + 10F, ((yyy - currentY) * 1f / (viewWidth - centerX) * (viewWidth + 10) + (yyy * centerX - currentY * viewWidth) * 1f / (centerX - viewWidth)))
                //到底部了
                fillPath.lineTo(viewWidth + 10F, viewHeight.toFloat())
                //左下角
                fillPath.lineTo(centerX.toFloat(), viewHeight.toFloat())
            }
        }

        //阴影
        if (shadow) {
            // The shadow uses currentColor with its alpha replaced by 0xb4 (180 of 255), an 8 px
            // blur, and an offset of 6 px right and 16 px down.
            linePaint.setShadowLayer(8F, 6F, 16F, (currentColor and 0x00ffffff) or (0xb4 shl 24))
        }
        //描边
        linePaint.getFillPath(linePath, measurePath)
        canvas.drawPath(linePath, linePaint)
        if (gradient) {
            //梯度填充
            val shader = LinearGradient(
                0F, 0F, 0F, getHeight().toFloat(), gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR
            )
            fillPaint.setShader(shader)
            canvas.drawPath(fillPath, fillPaint)
        }


        //绘制线中间的圆点
        val pointF = getLineCenterPoint()
        if (drawPoint) {
            //绘制圆点
            val paint = Paint()
            if (useAlternateColor) {
                paint.color = alternateColor
            } else {
                paint.color = currentColor
            }
            paint.strokeWidth = dpToPx(10F).toFloat()
            paint.style = Paint.Style.FILL
            canvas.drawCircle(pointF.x, pointF.y, 12F, paint)
            // A white circle of radius 8 on the 12 px dot leaves a 4 px colored ring.
            if (drawWhiteDot) {
                paint.style = Paint.Style.FILL
                paint.color = Color.WHITE
                canvas.drawCircle(pointF.x, pointF.y, 8F, paint)
            }

            // Drawn after the white dot and covering it: a white 12 px disc with a 9 px
            // currentColor disc inside leaves a 3 px white ring.
            if (drawInnerRing) {
                paint.style = Paint.Style.FILL
                paint.color = Color.WHITE
                canvas.drawCircle(pointF.x, pointF.y, 12F, paint)
                //中间圆点
                paint.style = Paint.Style.FILL
                paint.color = currentColor
                canvas.drawCircle(pointF.x, pointF.y, 9F, paint)
            }
        }


        //title
        val paint = Paint()
        val text = pointText
        val width = paint.measureText(text)
        paint.textSize = dpToPx(pointTextSize.toFloat()).toFloat() //设置字体大小
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
        // pointTextColor must hold a valid color such as "#RRGGBB" before the view draws.
        paint.color = Color.parseColor(pointTextColor)
        paint.typeface = pointTypeface //设置字体
        // Centers the text horizontally on the view and puts its baseline 12 dp above the dot's
        // center.
        canvas.drawText(
            text, getMeasuredWidth() / 2F - dpToPx(width / 2F), pointF.y - dpToPx(12F),
            paint
        )
        canvas.restore()
    }

    /**
     * recalculate runs after super so that getMeasuredWidth and getMeasuredHeight already hold the
     * new size.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        recalculate()
    }

    /**
     * Depends on linePaint, which the constructor creates, so it is valid to call from the setters
     * at any time after construction.
     */
    fun recalculate() {
        linePaint.textSize = 40F
        linePaint.fontMetrics
        // temFlow reserves 28 dp top and bottom instead of 5 dp.
        topPadding = if (temFlow) {
            dpToPx(28F)
        } else {
            dpToPx(5F)
        }
        viewHeight = getMeasuredHeight()
        viewWidth = getMeasuredWidth()
        centerX = (viewWidth / 2)
        // Integer division happens before toFloat, so the scale is truncated; for example (300 - 2
        // * 14) / 70 = 3 rather than 3.89. A zero range gives 0 to avoid division by zero.
        scale = if (maxValue - minValue == 0) 0F else ((viewHeight - topPadding * 2) / (maxValue - minValue)).toFloat()
        StringDecoder.decodeString(byteArrayOf(), 206).let {
            Logger.log(
                it,
                StringDecoder.decodeString(byteArrayOf(), 74) + viewHeight + StringDecoder.decodeString(byteArrayOf(), 160) + topPadding + StringCipher.decodeAndDecrypt(byteArrayOf(), 91) + maxValue + StringCipher.decodeAndDecrypt(byteArrayOf(), 80) + minValue + StringDecoder.decodeString(byteArrayOf(), 189) + scale
            )
        }
    }


    fun setPointTextStyle(typeface: Typeface) {
        pointTypeface = typeface
        invalidate()
    }

    /**
     * Changes the color without invalidating; the new color appears on the next draw.
     */
    fun setCurrentColor(currentColor: String?) {
        this.currentColor = Color.parseColor(currentColor)
    }

    /**
     * Does not invalidate, so call it before setCurrentValue or setNextValue, which do, to include
     * it in the same redraw.
     */
    fun setlastValue(lastValue: Int) {
        this.lastValue = lastValue
    }

    /**
     * Changes currentY on the next draw, which moves both the center point and the dot.
     */
    fun setCurrentValue(currentValue: Int) {
        this.currentValue = currentValue
        invalidate()
    }

    /**
     * This and the other flag setters below only store the value; the change shows on the next
     * draw.
     */
    fun setCurve(curve: Boolean) {
        this.curve = curve
    }

    fun setDottedLine(dottedLine: Boolean) {
        this.dottedLine = dottedLine
    }

    fun setDrawLeftLine(drawLeftLine: Boolean) {
        this.drawLeftLine = drawLeftLine
    }

    fun setDrawRightLine(drawRightLine: Boolean) {
        this.drawRightLine = drawRightLine
    }

    fun setGradient(gradient: Boolean) {
        this.gradient = gradient
    }

    /**
     * Recomputes scale immediately from the last measured size but does not redraw.
     */
    fun setMaxValue(maxValue: Int) {
        this.maxValue = maxValue
        recalculate()
    }

    fun setMinValue(minValue: Int) {
        this.minValue = minValue
        recalculate()
    }

    fun setNextValue(nextValue: Int) {
        this.nextValue = nextValue
        invalidate()
    }

    fun setPointText(pointText: String) {
        this.pointText = pointText
        invalidate()
    }

    fun setPointTextColor(pointTextColor: String) {
        this.pointTextColor = pointTextColor
        invalidate()
    }

    fun setPointTextSize(pointTextSize: Int) {
        this.pointTextSize = pointTextSize
        invalidate()
    }

    fun setShadow(shadow: Boolean) {
        this.shadow = shadow
    }

    /**
     * Does not call recalculate, so topPadding keeps its old value until the next onMeasure or
     * min/max change.
     */
    fun setTemFlow(temFlow: Boolean) {
        this.temFlow = temFlow
    }
}
