package app.core

import android.view.View

/** Base activity that keeps the views it has looked up by id. */
abstract class CachedViewActivity : BaseActivity() {

    private val viewCache = mutableMapOf<Int, View>()

    open fun findCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearViewCache()
    }
}
