package app.ui.base2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.fragment.Log2
import app.core.ui.lifecycle.result.ResultListener
import app.core.ui.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicReference

abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel> constructor(private val layoutId: Int): Fragment() {

    lateinit var binding: VB
    private val viewModelLazy = lazy { createViewModel() }
    // The ViewModel
    val viewModel: VM
        get() = viewModelLazy.value
    open val viewCache: MutableMap<Int, View> = mutableMapOf()
    var resultRef: AtomicReference<Any> = AtomicReference()
    private var dataLoaded = false
    private var firstResumeDone = false


    private fun applyStatusBarAppearance(context: Context) {
        isLightStatusBar()?.let { lightIcons ->
            val activity = context as? Activity ?: return
            val window = activity.window
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = lightIcons
                isAppearanceLightNavigationBars = lightIcons
            }
        }
    }

    /**
     * Return null (default) to skip applying a system bar appearance,
     * or a boolean to request light or dark system bars.
     */
    open fun isLightStatusBar(): Boolean? = null

    private fun loadDataOnce() {
        if (dataLoaded) return
        dataLoaded = true
        onFirstLoad()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        applyStatusBarAppearance(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Initialize DataBinding
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = this
        // Return the binding's root view
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize views and data
        initViews()
        onInitData()
        initListeners()
    }

    /**
     * Initialize views, such as setting click listeners, adapters, etc.
     */
    abstract fun initViews()

    /**
     * Called in onViewCreated after [initViews].
     */
    open fun onInitData() {}

    /**
     * Called once, when the fragment pauses while its activity is finishing.
     */
    open fun onFirstLoad() {}

    /**
     * Initialize listeners (e.g., click listeners).
     */
    open fun initListeners() {}

    /**
     * Called once, on the first resume.
     */
    open fun onFirstResume() {}

    /**
     * Factory method to create the ViewModel.
     */
    abstract fun createViewModel(): VM

    /**
     * Find and cache a view by its ID.
     * @param id Resource id of the view.
     * @return The found view or null.
     */
    open fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            view?.let {
                viewCache[id] = it
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        if (!firstResumeDone) {
            onFirstResume()
            firstResumeDone = true
        }
        resultRef.get().let { if (it is ResultListener) it.onResumed(this) }
    }

    override fun onPause() {
        super.onPause()
        resultRef.get().let { if (it is ResultListener) it.onPaused(this) }
        try {
            if (requireActivity().isFinishing) loadDataOnce()
        } catch (e: Exception) {
            Log2.logWarning(e.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the view cache
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
