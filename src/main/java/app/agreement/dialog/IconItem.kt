package app.agreement.dialog

import androidx.annotation.DrawableRes

/**
 * 带图标的菜单项数据类
 */
data class IconItem(
    @DrawableRes 
    val iconResId: Int, 
    val title: String
)
