package app.ui.base2

import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.config2.ConfigCollector
import app.config2.ConfigConstants
import app.core.ui.lifecycle.result.ResultListener
import app.core.ui.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicReference

abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel> constructor(val layoutId: Int): AppCompatActivity() {
    // The DataBinding instance
    lateinit var binding: VB
    // Lazy delegate for the ViewModel
    val viewModelLazy = lazy { createViewModel() }
    val viewModel: VM
        get() = viewModelLazy.value
    var resultRef: AtomicReference<Any> = AtomicReference()
    var exitHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycle
        val window = this.window
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        isLightStatusBar()?.let { lightStatusBar ->
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = lightStatusBar
                isAppearanceLightNavigationBars = lightStatusBar
            }
        }
        super.onCreate(savedInstanceState)
        // Set content view and bind DataBinding
        binding = DataBindingUtil.setContentView(this, layoutId)
        // Initialize data
        initData(savedInstanceState)
        initObservers()
        // Initialize views
        initViews()
        initEvents()
        // Optional post-initialization steps
        onPostInit()
    }

    /**
     * Return null (default) to leave the status bar untouched, or a boolean
     * to explicitly set light (dark content) or dark (light content) status bar icons.
     */
    open fun isLightStatusBar(): Boolean? = null

    override fun getResources(): Resources {
        // Use the normal resources unless the flag is explicitly false
        if (ConfigCollector.configs[ConfigConstants.DEFAULT_NAME] != false) {
            return super.getResources()
        }
        // Create a configuration context that ignores the system font scale
        val ctx = createConfigurationContext(super.getResources().configuration)
        val res = ctx.resources
        res.configuration.fontScale = 1f
        res.displayMetrics.scaledDensity = res.displayMetrics.density * res.configuration.fontScale
        return res
    }

    /**
     * Called after the content view is set.
     * @param savedInstanceState The saved instance state bundle.
     */
    abstract fun initData(savedInstanceState: Bundle?)

    /** Observe the view model's data; called right after [initData]. */
    open fun initObservers() {}

    /**
     * Initialize views, such as setting click listeners, adapters, etc.
     */
    open fun initViews() {
        // Optional: Override in subclasses to initialize views
    }

    /** Set up the screen's event listeners; called after [initViews]. */
    open fun initEvents() {}

    /**
     * Factory method to create the ViewModel.
     * Must be implemented by subclasses.
     */
    abstract fun createViewModel(): VM

    /**
     * Optional override for additional post-initialization steps.
     */
    open fun onPostInit() {
        // Optional: Override in subclasses if needed
    }

    /**
     * Called once from onPause when this activity is finishing.
     */
    open fun onExit() {}

    override fun onPause() {
        super.onPause()
        resultRef.get().let { if (it is ResultListener) it.onPaused(this) }
        if (isFinishing && !exitHandled) {
            exitHandled = true
            onExit()
        }
    }

    override fun onResume() {
        super.onResume()
        resultRef.get().let { if (it is ResultListener) it.onResumed(this) }
    }

}
