package app.gradient.direction

/**
 * 渐变方向
 *
 * 定义渐变颜色的起始和结束方向
 *
 * @property angle 渐变角度（度）
 */
enum class GradientDirection(val angle: Int) {
    /**
     * 从左到右
     *
     * 起始点：左侧中点
     * 结束点：右侧中点
     * UI样式：0° 角度
     */
    LEFT_RIGHT(0),

    /**
     * 从左下到右上
     *
     * 起始点：左下角
     * 结束点：右上角
     * UI样式：45° 角度
     */
    LEFT_BOTTOM_RIGHT_TOP(45),

    /**
     * 从下到上
     *
     * 起始点：底部中点
     * 结束点：顶部中点
     * UI样式：90° 角度
     */
    BOTTOM_TOP(90),

    /**
     * 从右下到左上
     *
     * 起始点：右下角
     * 结束点：左上角
     * UI样式：135° 角度
     */
    RIGHT_BOTTOM_LEFT_TOP(135),

    /**
     * 从右到左
     *
     * 起始点：右侧中点
     * 结束点：左侧中点
     * UI样式：180° 角度
     */
    RIGHT_LEFT(180),

    /**
     * 从右上到左下
     *
     * 起始点：右上角
     * 结束点：左下角
     * UI样式：225° 角度
     */
    RIGHT_TOP_LEFT_BOTTOM(225),

    /**
     * 从上到下
     *
     * 起始点：顶部中点
     * 结束点：底部中点
     * UI样式：270° 角度
     */
    TOP_BOTTOM(270),

    /**
     * 从左上到右下
     *
     * 起始点：左上角
     * 结束点：右下角
     * UI样式：315° 角度
     */
    LEFT_TOP_RIGHT_BOTTOM(315)
}
