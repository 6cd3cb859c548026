package app.shape.drawable.model

/** A shape drawable's shape; [app.gradient.direction.ShapeMapper] turns it into the drawable's shape value. */
enum class GradientShape {
    RECTANGLE,
    OVAL,
    LINE
}
