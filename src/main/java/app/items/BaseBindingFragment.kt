/*
 * Abstract base fragment that inflates a data-binding layout and obtains a view model by
 * reflection on the concrete subclass's two type arguments. It then runs a one-shot load once the
 * fragment is both resumed and visible. The view model's loading state is observed to show, lock
 * or hide a tip dialog and to pass error text to onLoadError. onDestroyView resets all flags, so a
 * recreated view loads again, and initSystemBars sets up a bar delegate kept in a per-instance
 * child fragment.
 */
package app.items

import app.bars.BarDelegate
import app.bars.BarRetriever
import app.bars.components.ScopingFragment
import app.codec.decodeAndDecrypt
import app.codec.builder.StringBuilders
import app.ui.tip.TipDialog

import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.util.Objects

abstract class BaseBindingFragment<T : ViewDataBinding, M : AdPayload> : ScopingFragment() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    private var resumed = false
    private var visible = false
    private var initialized = false
    private var userHintSet = false

    /**
     * Setting userHintSet stops onResume from replacing this visibility with the value derived
     * from isHidden.
     */
    override fun setUserVisibleHint(visibleToUser: Boolean) {
        super.setUserVisibleHint(visibleToUser)
        visible = visibleToUser
        userHintSet = true
        maybeLoadData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback runs on the next frame, so the binding gets its lifecycle owner, and
        // onBindingBound fires, only after the view already exists.
        scheduleFrameBinding()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateBinding(inflater, container)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The view model class is the second type argument of the concrete subclass
            val cls = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
            // The provider is scoped to this fragment. If any step throws, the exception is only
            // printed, viewModel stays uninitialized and loading state is never observed.
            viewModel = ViewModelProvider(this).get(cls as Class<ViewModel>) as M
            observeUiState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        visible = !hidden
        maybeLoadData()
    }

    override fun onResume() {
        super.onResume()
        binding.executePendingBindings()
        resumed = true
        // Without an explicit hint, visibility falls back to whether the fragment is hidden.
        if (!userHintSet) visible = !isHidden
        maybeLoadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        binding.lifecycleOwner = null
        // Clearing these flags lets onLoadData run again for the next view.
        initialized = false
        visible = false
        userHintSet = false
        resumed = false
        clearViewCache()
    }

    open fun onLoadData() {}
    fun stopLoading() {
        loader?.setLocked(false)
        dismissLoading()
    }

    open fun onBindingBound() {}

    lateinit var binding: T
    private fun maybeLoadData() {
        // For example, the first onResume with no hint and not hidden sets visible and resumed to
        // true, so onLoadData runs once. A later onHiddenChanged(false) does nothing because
        // initialized is already true.
        if (!initialized && visible && resumed) {
            onLoadData()
            initialized = true
        }
    }

    private fun scheduleFrameBinding() {
        Choreographer.getInstance().postFrameCallback {
            binding.lifecycleOwner = this
            onBindingBound()
        }
    }

    open fun clearViewCache() = viewCache.clear()
    private var loader: TipDialog? = null

    // Inflates the binding class given as the first type argument via its static inflate method
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        val type = javaClass.genericSuperclass!! as ParameterizedType
        try {
            val cls = (type.actualTypeArguments[0] as Class<*>?)!!
            val inflate = cls.getDeclaredMethod(
                decodeAndDecrypt(byteArrayOf(), 109),
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The receiver is null because the method is static. Passing false lets the fragment
            // manager attach the returned root itself.
            binding = inflate.invoke(null, inflater, container, false) as T
            return binding.getRoot()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // A null result leaves binding uninitialized, so later accesses such as onResume would
        // throw.
        return null
    }

    /**
     * When there is no view or the id is not found, null is returned without caching. Found views
     * stay cached until clearViewCache.
     */
    open fun findCachedView(viewId: Int): View? = viewCache.getOrPut(viewId) { view?.findViewById(viewId) ?: return null }

    fun startLoading(message: String = decodeAndDecrypt(byteArrayOf(), 96)) {
        // Created lazily on first use with the host activity and reused afterwards.
        if (loader == null) loader = TipDialog(requireActivity())
        loader!!.showTip(message)
    }

    fun restartLoading(message: String = decodeAndDecrypt(byteArrayOf(), 63)) {
        // The dialog is unlocked before showing the new message and locked again afterwards.
        // stopLoading unlocks it before hiding.
        loader?.setLocked(false)
        startLoading(message = message)
        loader?.setLocked(true)
    }

    fun dismissLoading() {
        loader?.hide()
    }

    open fun needDim() = false

    private fun observeUiState() {
        viewModel.loadingState().observe(viewLifecycleOwner) { uiState ->
            when {
                // The singleton states are matched by identity. A TextItem with null text only
                // stops loading.
                uiState === EmptyItem.INSTANCE -> restartLoading()
                uiState === UnsetItem.INSTANCE -> stopLoading()
                uiState is TextItem -> {
                    stopLoading()
                    (uiState.text ?: return@observe).let(::onLoadError)
                }
            }
        }
    }

    open fun onPreload() {}
    open fun onLoadError(errorMsg: String) {}
    open fun isLoadingEnabled() = false
    override fun initSystemBars() {
        val retriever = BarRetriever.Holder.INSTANCE
        Objects.requireNonNull(retriever)
        Objects.requireNonNull(activity, "fragment.getActivity() is null")
        if (this is DialogFragment) {
            Objects.requireNonNull(dialog, "fragment.getDialog() is null")
        }
        // The tag combines the retriever tag, the class name, the identity hash and a suffix, so
        // each instance gets its own request fragment.
        val tag = StringBuilders.newBuilder(StringBuilders.newBuilder(retriever.tag).append(javaClass.name).toString())
            .append(System.identityHashCode(this)).append(".tag.notOnly.")
            .toString()
        val requestFragment = retriever.getRequestFragment(childFragmentManager, tag)
        if (requestFragment.delegate == null) {
            // The delegate is created only when missing, so repeated calls reuse the same bar.
            requestFragment.delegate = BarDelegate(this)
        }
        val bar = requestFragment.delegate.bar
        bar.statusBarDarkFont(needDim(), 0.2f)
        val params = bar.params
        val inputMode = params.inputMode
        params.inputModeEnabled = true
        // The current input mode is read and written back, so enabling input mode keeps the
        // existing value.
        params.inputMode = inputMode
        bar.inputModePending = true
        bar.init()
    }

    override fun systemBarsEnabled() = false

    lateinit var viewModel: M
}
