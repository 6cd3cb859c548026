/*
 * Exposes one shared TabNavigator that forwards each call to the navigator held through
 * LazyHolder, which createValue supplies as a NoOpTabNavigator. Only loadTabs and
 * createTabFragment log through Logger3 before forwarding; the other methods pass arguments and
 * results straight through. Callers reach the shared object through instance, because the
 * constructor is private.
 */
package app.navigation.tabs

import androidx.fragment.app.Fragment
import app.codec.decodeAndDecrypt
import app.info.ResultCallback
import app.info.StatusResult
import app.info.stub.LazyHolder
import app.log.core.Logger3
import app.payload.model.TextMessage
import app.session.state.SessionState
import com.textguard.runtime.decoder.StringDecoder

/** Forwards every call to the navigator supplied by [createValue]. */
class TabNavigatorHost private constructor() : LazyHolder<TabNavigator>(), TabNavigator {

    /**
     * This is the one place that decides behaviour for every caller of instance. Because
     * NoOpTabNavigator also logs, each loadTabs or createTabFragment call writes two log entries,
     * one here and one in the target.
     */
    override fun createValue(): TabNavigator = NoOpTabNavigator()

    override fun isTabSelected(): Boolean = value.isTabSelected()

    override fun loadTabs(callback: ResultCallback<StatusResult<List<Any>>>) {
        Logger3.log(
            SessionState,
            StringDecoder.decode(byteArrayOf(), 169),
            StringDecoder.decode(byteArrayOf(), 177)
        )
        // The log entry is written before forwarding, so it is recorded even if the target throws.
        value.loadTabs(callback)
    }

    override fun createTabFragment(id: String, message: String): Fragment? {
        Logger3.log(
            SessionState,
            decodeAndDecrypt(byteArrayOf(), 215),
            StringDecoder.decode(byteArrayOf(), 0)
        )
        return value.createTabFragment(id, message)
    }

    override fun isTabAvailable(): Boolean = value.isTabAvailable()

    /**
     * The expression body returns whatever the target's reorderTab returns.
     */
    override fun reorderTab(
        tab: TextMessage,
        position: Int,
        callback: ResultCallback<StatusResult<List<Any>>>
    ) = value.reorderTab(tab, position, callback)

    override fun loadTabItems(
        tabId: Int,
        callback: ResultCallback<StatusResult<List<TextMessage>>>
    ) {
        value.loadTabItems(tabId, callback)
    }

    override fun hasTabChanges(): Boolean = value.hasTabChanges()

    override fun checkTabReady(callback: ResultCallback<Boolean>) {
            value.checkTabReady(callback)
    }

    override fun getTabFragment(position: Int, name: String): Fragment? {
        return value.getTabFragment(position, name)
    }

    override fun loadTabState(position: Int, callback: ResultCallback<StatusResult<List<Any>>>) {
        value.loadTabState(position, callback)
    }

    companion object {
        val instance: TabNavigatorHost
            @JvmStatic get() = host

        /**
         * by lazy defaults to synchronized mode, so the first access from any thread creates the
         * single host and later accesses reuse it.
         */
        private val host: TabNavigatorHost by lazy { TabNavigatorHost() }

        @JvmField
        val defaultTag: String = StringDecoder.decode(byteArrayOf(), 252)
    }
}
