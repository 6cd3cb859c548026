/*
 * A fragment base that caches findViewById results by id and empties the cache when its view is
 * destroyed. It also provides a lifecycle-bound disposable helper, which is created lazily on
 * first use.
 */
package app.core

import android.view.View
import app.lifecycle.rx.LifecycleDisposable

abstract class BaseViewCacheFragment : BaseViewFragment() {

    /**
     * Created lazily, so no LifecycleDisposable exists until getStateHolder is first called.
     */
    private val lifecycleDisposableProvider by lazy { LifecycleDisposable(this) }

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private fun provider() = lifecycleDisposableProvider

    open fun <T : Any> getStateHolder() = provider().untilDisposed<T>()

    /**
     * Uses a safe cast: if the host activity is not a T, the function is skipped and null is
     * returned.
     */
    inline fun <reified T> withActivity(function: (T) -> Unit): T? {
        val activity = activity as? T
        if (activity != null) {
            function(activity)
        }
        return activity
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so that views from a destroyed hierarchy are never served once the view
        // is recreated.
        clearViewCache()
    }

    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            // Only successful lookups are cached, so an id that is not found is searched for again
            // on every call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun clearViewCache() { viewCache.clear() }
}
