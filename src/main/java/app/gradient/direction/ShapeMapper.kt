package app.gradient.direction

import app.drawable.shape.config.DrawableConfig
import app.shape.drawable.model.GradientShape

/**
 * 形状映射器
 *
 * 将 GradientShape 转换为 DrawableConfig 中的形状类型值
 *
 * @see DrawableConfig
 */
class ShapeMapper(shape: GradientShape) {

    /**
     * 配置容器
     */
    @JvmField
    val config = DrawableConfig()

    init {
        // 序号 1、2 原样保留，其余均映射为 0
        config.shapeType = when (shape.ordinal) {
            1 -> 1
            2 -> 2
            else -> 0
        }
    }
}
