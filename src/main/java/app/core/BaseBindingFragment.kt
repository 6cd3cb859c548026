/*
 * Base for fragments whose view comes from a data binding. createView inflates the binding and
 * stores it in binding. One frame after onActivityCreated, the fragment becomes the binding's
 * lifecycle owner. onDestroyView unbinds it and empties the view lookup cache.
 */
package app.core

import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

abstract class BaseBindingFragment<T : ViewDataBinding> : BaseViewCacheFragment() {

    lateinit var binding: T

    /**
     * False until createView has run; reading binding before then throws.
     */
    val hasBinding: Boolean
        get() = ::binding.isInitialized

    /**
     * Looks up a view by id once and keeps it in viewCache. When there is no view or no match it
     * returns null without caching, so a later call tries again.
     */
    override fun findCachedView(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun layoutId(): Int = 0

    /** The scope of this fragment's tasks: cancelled when the fragment is destroyed. */
    fun taskScope(): CoroutineScope = lifecycleScope

    /** Called after the binding has been wired with lifecycle owner. */
    open fun onBindingReady() {}

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun bindViews() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindOnNextFrame()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.let {
            it.unbind()
            it.lifecycleOwner = null
        }
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // Flushes pending binding changes at once rather than on the next frame.
        binding.executePendingBindings()
    }

    /**
     * Deferred by one Choreographer frame, so onBindingReady never runs inside onActivityCreated
     * and always sees the lifecycle owner already set.
     */
    private fun bindOnNextFrame() {
        Choreographer.getInstance().postFrameCallback {
            binding.lifecycleOwner = this@BaseBindingFragment
            onBindingReady()
        }
    }
}
