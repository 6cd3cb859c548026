/*
 * Builds the list of tab services. A lazily created singleton makes five default BaseCardService
 * entries in a fixed order. It then filters them against SessionStatus.isAdEnabled, so which tabs
 * appear depends on that flag at the moment of the call.
 */
package app.tabs

import almanac.ui.CalendarFragmentService
import app.binding.mapper3.ContainerFragmentRoute
import app.card.service.CardServiceA
import app.consent.flow.SessionStatus
import app.fragment.tabs.TabEntryProvider
import app.tabs.base.BaseCardService
import app.feature.web.page.tabs.WebTabItem

class RouteFactory {
    private val items = ArrayList<BaseCardService>()

    companion object {
        // Created on first access; SYNCHRONIZED makes concurrent first callers share one instance.
        val instance: RouteFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RouteFactory()
        }
    }

    fun addItem(item: BaseCardService) {
        items.add(item)
    }

    fun createDefaultItems(): List<BaseCardService> {
        val result = ArrayList<BaseCardService>()
        result.add(TabEntryProvider())
        result.add(ContainerFragmentRoute())
        result.add(WebTabItem())
        result.add(CalendarFragmentService())
        result.add(CardServiceA())
        return result
    }

    fun getVisibleItems(): List<BaseCardService> {
        val result = ArrayList<BaseCardService>()
        // Each call makes new service instances, so no objects are shared with an earlier result
        // or with items.
        for (item in createDefaultItems()) {
            if (!shouldFilter(item)) {
                result.add(item)
            }
        }
        return result
    }

    private fun shouldFilter(item: BaseCardService): Boolean {
        // tabType 1 is dropped while ads are enabled and tabType 2 while they are not; with ads
        // on, a type-2 item is kept, and any other type is always kept.
        return (item.tabType == 1 && SessionStatus.isAdEnabled()) || (item.tabType == 2 && !SessionStatus.isAdEnabled())
    }
}
