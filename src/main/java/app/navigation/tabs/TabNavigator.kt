/*
 * Declares the tab navigation a module implements: yes/no checks on selection, availability and
 * pending changes, fragment lookups by id and message or by position and name, and loads whose
 * lists come back through a ResultCallback.
 */
package app.navigation.tabs

import androidx.fragment.app.Fragment
import app.info.ResultCallback
import app.info.StatusResult
import app.payload.model.TextMessage

/** The tab navigation a module provides: its tabs, their fragments and their state. */
interface TabNavigator {

    fun isTabSelected(): Boolean

    fun loadTabs(callback: ResultCallback<StatusResult<List<Any>>>)

    fun createTabFragment(id: String, message: String): Fragment?

    fun isTabAvailable(): Boolean

    /**
     * Reports through the callback rather than returning a value.
     */
    fun reorderTab(tab: TextMessage, position: Int, callback: ResultCallback<StatusResult<List<Any>>>)

    fun loadTabItems(tabId: Int, callback: ResultCallback<StatusResult<List<TextMessage>>>)

    fun hasTabChanges(): Boolean

    fun checkTabReady(callback: ResultCallback<Boolean>)

    fun getTabFragment(position: Int, name: String): Fragment?

    fun loadTabState(position: Int, callback: ResultCallback<StatusResult<List<Any>>>)
}
