package app.drawable.shape.config

import android.graphics.Color

/** A shape drawable's settings: its shape, corner radius and gradient (angle and colours). */
class DrawableConfig {
    /** The shape, as `GradientDrawable`'s shape values (0 rectangle, 1 oval, 2 line). */
    var shapeType: Int = 0

    var cornerRadius: Float = 0f

    /** The gradient's angle in degrees, a multiple of 45 (0: left to right). */
    var angle: Int = 0

    /** The gradient's colours from start to end; null while no gradient is set. */
    var colors: IntArray? = null

    /** A gradient from [start] to [end], through [center] when given, at [angle] degrees; colours as colour text. */
    fun setGradient(angle: Int, start: String, end: String, center: String?) {
        this.angle = angle
        colors = if (center == null) {
            intArrayOf(Color.parseColor(start), Color.parseColor(end))
        } else {
            intArrayOf(Color.parseColor(start), Color.parseColor(center), Color.parseColor(end))
        }
    }
}
