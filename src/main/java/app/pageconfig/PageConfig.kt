/*
 * Holds a page's display settings; defaults give an untitled page on white with header and footer
 * shown.
 */
package app.pageconfig

import android.graphics.Color
import androidx.annotation.ColorInt

data class PageConfig(
    var title: String = "",
    @ColorInt var backgroundColor: Int = Color.WHITE,
    @ColorInt var foregroundColor: Int = 0,
    var showHeader: Boolean = true,
    var showFooter: Boolean = true,
    var subtitle: String = "",
)
