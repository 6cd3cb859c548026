/*
 * Hosts a routed web page. On activity creation it reads route parameters from a store, fetches an
 * optional web provider and binder, and configures and loads the WebView through an
 * activity-scoped view model. A scroll listener sends one report per fragment instance. Back
 * presses go to the view model first, then close the host page, and teardown stops and destroys
 * the WebView before emptying the view lookup cache.
 */
package app.module.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.OO.OOO.oo.O
import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO
import app.core.BaseBindingFragment
import app.core.CachedViewActivity
import app.nav.fragment2.refreshValue
import app.router.core.api.launcher.ArouterApi
import tasks.serial.RouteStore
import app.util.log.Logger2
import app.databinding.base.NavigationRouter
import app.module.pipe.sense.provider.AdReport
import app.module.pipe.sense.ui.AbstractLogger
import me.jessyan.autosize.utils.ScreenUtils
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmField

@Route(path = "/pipe/sense/web")
class WebPageFragment : BaseBindingFragment<AbstractLogger>() {
    /**
     * Left null when the router result is not a WebProvider; then no binder is fetched and
     * configureWebView receives null.
     */
    var pageHelper: WebProvider? = null

    @JvmField
    var forceReload: Boolean = false

    @JvmField
    var url: String = ""

    @JvmField
    var pageTitle: String = ""

    /**
     * Replaced with another name in onActivityCreated whenever it is empty at that point.
     */
    @JvmField
    var fallbackName: String = ooO0OOoO.ooO0OOoO(byteArrayOf(), 66)

    /** 滚动上报只触发一次 */
    private val scrolledFlag = AtomicBoolean(false)

    private fun bindScrollListener() {
        // The threshold uses integer math: a 1920-pixel-tall screen gives 1920 * 2 / 3 = 1280, so
        // scrollY must reach 1280.
        binding!!.spillDeferredC.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrolledFlag.get() || scrollY < ScreenUtils.getScreenSize(activity)[1] * 2 / 3) return@setOnScrollChangeListener
            val report = NavigationRouter.Registry
                .lookup(ooO0OOoO.ooO0OOoO(byteArrayOf(), 139)) as AdReport?
            report?.onPageScrolled(url)
            // Set even when no report is registered, so the lookup is never attempted again.
            scrolledFlag.set(true)
        }
    }

    private val viewModel by lazy {
        // Scoped to the activity, so fragments of the same activity share this instance; the first
        // access throws if the fragment is not attached.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(WebViewModel::class.java)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): AbstractLogger = AbstractLogger.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without stored parameters the method returns here, and the WebView is never configured,
        // loaded or given listeners.
        val params = RouteStore.get().refreshValue<WebRouter.RouteParams>(
            O.ooO0OOoO(byteArrayOf(), 100)
        ) ?: return
        params.copyTo(this)

        val provider = ArouterApi.getInstance()
            .build(O.ooO0OOoO(byteArrayOf(), 24))
            .navigation() as? WebProvider
        if (provider != null) {
            pageHelper = provider
        }

        // 绑定 viewModel 到 binding
        binding!!.bindViewModel(viewModel)
        if (fallbackName.isEmpty()) {
            fallbackName = ooO0OOoO.ooO0OOoO(byteArrayOf(), 145)
        }
        val local_store = pageHelper?.getWebBinder(fallbackName)
        // Configuration runs before the binder is bound and before loadUrl, so the page loads with
        // the title, binder and reload flag already applied.
        viewModel.configureWebView(binding!!.spillDeferredC, pageTitle, local_store, forceReload)

        // 绑定 WebView
        local_store?.bindView(requireActivity(), requireActivity(), binding!!.spillDeferredC)

        // 记录 currentUrl
        viewModel.setUrl(url)

        // 按钮点击交给 ViewModel 处理
        binding!!.max.setOnClickListener {
            viewModel.loadUrl(binding!!.spillDeferredC)
        }

        // 加载 URL
        binding!!.spillDeferredC.loadUrl(url)

        // 滚动超过屏幕高度 2/3 时上报一次
        bindScrollListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from stopping or destroying is swallowed so that clearViewCache still
        // runs.
        try {
            binding!!.spillDeferredC.stopLoading()
            binding!!.spillDeferredC.destroy()
        } catch (e: Exception) {
        }
        clearViewCache()
    }

    override fun onInflatedCreate(savedInstanceState: Bundle?) {
        super.onInflatedCreate(savedInstanceState)
        // Registering with the fragment as lifecycle owner ties the callback to this fragment's
        // lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!viewModel.goBack(binding!!.spillDeferredC)) {
                // Once disabled, later back presses skip this callback and reach the other
                // dispatcher handlers.
                isEnabled = false
                Logger2.log(O.ooO0OOoO(byteArrayOf(), 161))
                // Hosts that are not a CachedViewActivity get no close call.
                val host = activity as? CachedViewActivity
                if (host != null) {
                    host.lifecycleScope.launch {
                        host.closePage()
                    }
                }
            }
        }
    }

    private val viewCache16: MutableMap<Int, View> = mutableMapOf()

    override fun findCachedView(id: Int): View? {
        var v = viewCache16[id]
        // Only found views are stored, so a missing id is looked up again on the next call.
        if (v == null) {
            v = getView()?.findViewById(id)
            if (v != null) viewCache16[id] = v
        }
        return v
    }

    override fun clearViewCache() {
        // Called from onDestroyView so that views from the destroyed hierarchy are not returned
        // later.
        viewCache16.clear()
    }
}
