/*
 * Lays out one child at a fixed design size and scales it to fill the available width, with the
 * layout's height following the design aspect ratio. addScaledView sets the design size and mode
 * and adds the child. onMeasure computes the scale factor and stores it in a field, and onLayout
 * then applies it, so layout relies on an earlier measure pass. When scaling is off, both passes
 * fall back to plain FrameLayout behaviour.
 */
package app.lifecycle.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.codec.text.decoding.decodeAndDecrypt

class ScaledFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var designWidth: Int = 0
    private var designHeight: Int = 0
    private var mode: Int = 0
    /**
     * Written in onMeasure and read in onLayout; reset to 1 whenever addScaledView runs.
     */
    private var scale: Float = 1f

    // Scaling applies only in mode 4 with a known design size
    private fun isScalingEnabled(): Boolean {
        return mode == 4 && designWidth > 0 && designHeight > 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!isScalingEnabled()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val child = getChildAt(0) ?: return

        val parentWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val availableWidth = parentWidth - paddingStart - paddingEnd
        // Example: 1080 px available and a design width of 360 gives a scale of 3.0, so a design
        // height of 640 measures 1920 px of content.
        scale = availableWidth.toFloat() / designWidth

        val contentHeight = (designHeight * scale).toInt()
        val parentHeight = contentHeight + paddingTop + paddingBottom
        setMeasuredDimension(parentWidth, parentHeight)

        // The child is measured at its unscaled design size; the enlargement comes later through
        // scaleX and scaleY.
        val childWidthSpec = MeasureSpec.makeMeasureSpec(designWidth, MeasureSpec.EXACTLY)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(designHeight, MeasureSpec.EXACTLY)
        child.measure(childWidthSpec, childHeightSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!isScalingEnabled()) {
            super.onLayout(changed, left, top, right, bottom)
            return
        }
        val child = getChildAt(0) ?: return

        val w = right - left
        val h = bottom - top

        val scaledWidth = w - paddingStart - paddingEnd
        val scaledHeight = h - paddingTop - paddingBottom

        // Scale-from-center keeps the content horizontally and vertically centered within the parent
        val offsetX = (designWidth - scaledWidth) / 2
        val offsetY = (designHeight - scaledHeight) / 2

        // The child keeps its design size but is shifted by half the size difference, because
        // scaling pivots on the view's centre by default. With design width 360 in a 1080 px
        // parent and no padding, offsetX is -360, giving left 360 and right 720, which scales out
        // to 0..1080.
        val childLeft = -offsetX + paddingStart
        val childRight = w + offsetX - paddingEnd
        val childTop = -offsetY + paddingTop
        val childBottom = h + offsetY - paddingBottom

        child.scaleX = scale
        child.scaleY = scale
        child.layout(childLeft, childTop, childRight, childBottom)
    }

    /**
     * When scaling is on, only the child at index 0 is measured and laid out, so these settings
     * apply to whichever view sits there.
     */
    fun addScaledView(view: View, designWidth: Int, designHeight: Int, mode: Int) {
        this.designWidth = designWidth
        this.designHeight = designHeight
        this.mode = mode
        scale = 1f
        addView(view)
    }

    companion object {
        @JvmField
        val TAG: String = decodeAndDecrypt(byteArrayOf(), 82)
    }
}
