/*
 * A drawable that paints a rectangle, rounded when the radius exceeds 1, with an optional stroke,
 * and can swap fill and stroke colors while pressed. onBoundsChange copies the bounds into rectF,
 * which draw and getOutline use for rounded shapes. When circular is set, onBoundsChange also
 * resets the radius to half the height. onStateChange keeps the pressed flag that draw reads, and
 * most setters call invalidateSelf. Builders pass no context, so instances start with a radius of
 * 5.
 */
package app.view.layout.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build.VERSION_CODES
import android.util.StateSet
import androidx.annotation.RequiresApi
import app.screen.DensityUtil as DpConverter

class RoundRectDrawable(context: Context?, fillColor: Int) : Drawable() {
    private val padding = Rect()
    private val rectF = RectF()
    private val size = Point()

    var circular: Boolean = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Replaces fillColor while pressed. A value of 0 turns off pressed tracking, because
     * onStateChange and isStateful both check it.
     */
    var pressedColor = 0
        set(pressedColor) {
            if (field != pressedColor) {
                field = pressedColor
                if (pressed) {
                    invalidateSelf()
                }
            }
        }

    /**
     * Redraws only while pressed, since this stroke is only drawn then.
     */
    var strokeColor = 0
        set(strokeColor) {
            if (field != strokeColor) {
                field = strokeColor
                if (pressed) {
                    invalidateSelf()
                }
            }
        }

    var defaultStrokeColor = 0
        set(defaultStrokeColor) {
            if (field != defaultStrokeColor) {
                field = defaultStrokeColor
                invalidateSelf()
            }
        }

    private val pressedStateSet = intArrayOf(android.R.attr.state_pressed)

    private var pressed = false

    /**
     * Defaults to 2 dp when a context is given, else 5 pixels.
     */
    var radius = if (context != null) DpConverter.dp(context, 2f).toFloat() else 5f
        set(radius) {
            if (field == radius) return

            field = radius
            invalidateSelf()
        }

    var strokeWidth = 1f

    var fillColor = fillColor
        set(fillColor) {
            if (field == fillColor) return

            field = fillColor
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        // Colors are picked on each draw from the pressed flag. Nothing is drawn when both fill
        // and stroke are 0.
        paint.color = if (pressed && pressedColor != 0) pressedColor else fillColor

        val strokeColor = if (pressed && strokeColor != 0) strokeColor else defaultStrokeColor
        if (paint.color == 0 && strokeColor == 0) {
            return
        }

        val radius = radius

        // A radius of 1 or less falls back to a plain rect drawn from bounds.
        if (radius > 1) {
            canvas.drawRoundRect(rectF, radius, radius, paint)
        } else {
            canvas.drawRect(bounds, paint)
        }

        if (strokeColor != 0) {
            val saved = paint.style
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            if (radius > 1) {
                canvas.drawRoundRect(rectF, radius, radius, paint)
            } else {
                canvas.drawRect(bounds, paint)
            }
            // Restoring the fill style keeps the next draw's fill pass from being stroked.
            paint.style = saved
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    init {
        paint.style = Paint.Style.FILL
    }

  override  fun getIntrinsicHeight(): Int {
        // Uses 35 px until setSize supplies a positive height.
        return if (size.y <= 0) 35 else size.y
    }

   override fun getIntrinsicWidth(): Int {
        return if (size.x <= 0) 35 else size.x
    }

    @RequiresApi(VERSION_CODES.LOLLIPOP)
  override  fun getOutline(outline: Outline) {
        if (radius > 1) outline.setRoundRect(
            rectF.left.toInt(),
            rectF.top.toInt(),
            rectF.right.toInt(),
            rectF.bottom.toInt(),
            radius
        ) else outline.setRect(bounds)
        outline.alpha = 1f
    }

  override   fun getPadding(padding: Rect): Boolean {
        // All-zero padding defers to Drawable's default instead of reporting zero padding.
        if (this.padding.left == 0 && this.padding.top == 0 && this.padding.right == 0 && this.padding.bottom == 0) {
            return super.getPadding(padding)
        }
        // Operator form of Rect.set(left, top, right, bottom).
        padding[this.padding.left, this.padding.top, this.padding.right] = this.padding.bottom
        return true
    }

  override  fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

  override  fun isStateful(): Boolean {
        return pressedColor != 0 || super.isStateful()
    }

    fun setSize(width: Int, height: Int) {
        // Operator form of Point.set(width, height).
        size[width] = height
        invalidateSelf()
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding[left, top, right] = bottom
        invalidateSelf()
    }

   override  fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        rectF.set(bounds)
        if (circular) {
            // E.g. bounds 40 px tall give a radius of 20, so a square draws as a circle. The
            // setter also invalidates.
            radius = rectF.height() / 2f
        }
    }

    override fun onStateChange(state: IntArray): Boolean {
        if (pressedColor == 0) {
            return false
        }
        val wasPressed = pressed
        pressed = StateSet.stateSetMatches(pressedStateSet, state)
        // Returning true only when the pressed flag flips asks the framework to redraw.
        return if (wasPressed != pressed) {
            true
        } else super.onStateChange(state)
    }

    companion object Builder {
        @JvmStatic
        fun ofRadius(radius: Float): RoundRectDrawable {
            return RoundRectDrawable(null, 0).also { it.radius = radius }
        }

        @JvmStatic
        fun ofColorRadius(color: Int, radius: Float): RoundRectDrawable {
            return RoundRectDrawable(null, color).also { it.radius = radius }
        }

        @JvmStatic
        fun ofCircle(color: Int): RoundRectDrawable {
            return RoundRectDrawable(null, color).also { it.circular = true }
        }
    }

}
