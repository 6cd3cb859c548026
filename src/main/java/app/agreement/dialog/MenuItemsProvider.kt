/*
 * Builds the dialog's menu as two icon items, each pairing a drawable with a title read from the
 * application context on every call.
 */
package app.agreement.dialog

import app.core.AppHolder

import com.cxt.bdjyyb.R

/**
 * 菜单项提供者
 * 提供带图标的菜单项
 */
object MenuItemsProvider {

    /**
     * 获取所有菜单项列表
     * @return 包含所有菜单项的列表
     */
    fun getItems(): List<IconItem> {
        val appContext = AppHolder.getAppContext()
        
        // 从资源文件获取菜单项标题
        val changeIdeaText = appContext.getString(R.string.change_idea)
        val sponsorCafeText = appContext.getString(R.string.sponsor_cafe)
        
        // Each call returns a new list in a fixed order: change idea first, then sponsor cafe.
        return mutableListOf(
            IconItem(R.drawable.ic_change_idea, changeIdeaText),
            IconItem(R.drawable.ic_sponsor_cafe, sponsorCafeText)
        )
    }
}
