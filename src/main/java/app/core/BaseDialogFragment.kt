/*
 * Base dialog fragment that builds its root view once and hands the same view back each time the
 * view is recreated. It caches views found by id until the view is destroyed and ignores show
 * requests while it is already added. It also exposes coroutine scopes for itself and for a
 * CachedViewActivity host, and an Rx transformer tied to its lifecycle.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope as ownerLifecycleScope
import app.lifecycle.rx.LifecycleDisposable
import app.view.layout.removeFromParent
import kotlinx.coroutines.CoroutineScope

abstract class BaseDialogFragment : AppCompatDialogFragment() {

    /**
     * Created on first use, which happens through getState.
     */
    private val stateHolder by lazy { LifecycleDisposable(this) }
    var rootView: View? = null
    var initialized = false
    val viewCache = mutableMapOf<Int, View>()

    val lifecycleScope: CoroutineScope
        get() = ownerLifecycleScope

    /**
     * Null when there is no host or the host is not a CachedViewActivity.
     */
    val activityScope: CoroutineScope?
        get() = (activity as? CachedViewActivity)?.lifecycleScope

    inline fun <reified A> withActivity(function: (A) -> Unit) {
        (activity as? A)?.let {
            function(it)
        }
    }

    /** Empty by default; subclasses may override. */
    open val dialogTag: String get() = ""

    open fun <T : Any> getState(): LifecycleDisposable.TakeUntilTransformer<T> = stateHolder.untilDisposed()

    /**
     * Calls made while the instance is already added are dropped silently.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            super.show(manager, tag)
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            super.showNow(manager, tag)
        }
    }

    /**
     * Returns 0 instead of a back-stack id when the show is skipped.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return if (!isAdded) {
            super.show(transaction, tag)
        } else 0
    }

    open fun findCachedView(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    /**
     * Only the first call reaches createView. Later calls return the same rootView, so state
     * inside it survives but setup done in createView does not run again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuse the already created root view after detaching it from its old parent
        rootView?.let {
            it.removeFromParent()
            return it
        }
        rootView = createView(inflater, container, savedInstanceState)
        return rootView
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view; rootView itself is kept for reuse.
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
