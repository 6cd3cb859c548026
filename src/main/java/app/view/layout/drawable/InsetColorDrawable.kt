/*
 * A drawable that fills its bounds, shrunk by per-side insets, with one color and reports a fixed
 * intrinsic size. Callers set the color through setColor2 and the insets through setInsets.
 * Neither call triggers a redraw, and a color of 0 draws nothing.
 */
package app.view.layout.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class InsetColorDrawable(private val widht: Int, private val height: Int) : Drawable() {
    /**
     * Paint and rect are created on the first draw with a non-zero color and then reused.
     */
    private val paintLazy = lazy { Paint() }
    private val paint: Paint by paintLazy
    private val rectLazy = lazy { Rect() }
    private val rect: Rect by rectLazy

    private var insetLeft = 0
    private var insetTop = 0
    private var insetRight = 0
  private var   insetBottom = 0

    var color: Int = 0
        private set

    constructor(size: Int) : this(size, size)

    fun setInsets(left: Int, top: Int, right: Int, bottom: Int) {
        insetLeft = left
        insetTop = top
        insetRight = right
        insetBottom = bottom
    }

    override fun draw(canvas: Canvas) {
        if (color != 0) {
            paint.color = color
            // E.g. bounds 0,0,100,50 with every inset 10 gives the rect 10,10,90,40.
            rect.set(bounds)
            rect.left += insetLeft
            rect.top += insetTop
            rect.right -= insetRight
            rect.bottom -= insetBottom
            canvas.drawRect(rect, paint)
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    fun setColor2(color: Int) {
        this.color = color
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getIntrinsicWidth(): Int {
        return widht
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }
}
