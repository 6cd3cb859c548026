/*
 * Forwards every click on the attached view to the title bar's onBackClick callback, ignoring
 * which view was clicked.
 */
package app.ui.click2

import android.view.View
import com.app.bridge.TitleBar

/**
 * [onClick] 备注：定义内置的点击委托
 * [host] 备注：用于处理标题栏的点击事件
 */
class ClickDelegate(@JvmField val host: TitleBar) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        host.onBackClick.invoke()
    }
}
