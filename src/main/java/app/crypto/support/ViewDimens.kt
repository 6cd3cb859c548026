/*
 * Converts between pixels and dp, sp or physical units using the system display metrics. It also
 * measures views that may not be laid out yet: measureView builds measure specs from the layout
 * params and runs a measure pass. measureWidth and measureHeight each run that full pass.
 */
package app.crypto.support

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

object ViewDimens {

    fun measureHeight(view: View): Int = measureView(view)[1]


    fun measureWidth(view: View): Int = measureView(view)[0]

    fun pxToDp(px: Float): Int {
        val metric = Resources.getSystem().displayMetrics
        // Adding 0.5 before truncating rounds to the nearest value: 100 px at density 2.75 is
        // 36.36, plus 0.5 gives 36.
        return (px / metric.density + 0.5f).toInt()
    }

    fun pxToSp(px: Float): Int {
        val metric = Resources.getSystem().displayMetrics
        return (px / metric.scaledDensity + 0.5f).toInt()
    }

    /**
     * 转换为为像素
     */
    fun dpToPx(dp: Float): Int {
        val metric = Resources.getSystem().displayMetrics
        return (dp * metric.density + 0.5f).toInt()
    }

    fun spToPx(sp: Float): Int {
        val metric = Resources.getSystem().displayMetrics
        return (sp * metric.scaledDensity + 0.5f).toInt()
    }

    fun measureView(view: View): IntArray {
        var p = view.layoutParams
        // Views without layout params are measured as MATCH_PARENT wide and WRAP_CONTENT tall.
        if (p == null) {
            p = ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }

        // Against a zero, unspecified parent spec, an explicit width stays exact, while
        // MATCH_PARENT and WRAP_CONTENT become unspecified.
        val width = ViewGroup.getChildMeasureSpec(0, 0, p.width)
        val height: Int
        val tempHeight = p.height
        // Only a positive height is exact; zero, MATCH_PARENT and WRAP_CONTENT all measure
        // unbounded.
        height = if (tempHeight > 0) {
            View.MeasureSpec.makeMeasureSpec(tempHeight, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(width, height)
        return intArrayOf(view.measuredWidth, view.measuredHeight)
    }

    fun convertUnit(value: Float, unit: Int): Float {
        val metric = Resources.getSystem().displayMetrics
        return when (unit) {
            TypedValue.COMPLEX_UNIT_DIP ->//dp
                value * metric.density

            TypedValue.COMPLEX_UNIT_MM ->//mm
                value * metric.xdpi * (1f / 25.4f)

            TypedValue.COMPLEX_UNIT_PT ->//pt
                value * metric.xdpi * (1f / 72)
            TypedValue.COMPLEX_UNIT_PX ->//px
                value
            TypedValue.COMPLEX_UNIT_SP ->//sp
                value * metric.scaledDensity

            TypedValue.COMPLEX_UNIT_IN ->//英寸
                value * metric.xdpi

            else -> 0f
        }
    }

}
