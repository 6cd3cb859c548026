/*
 * Produces an Observable of one Fragment for a tab, choosing among several sources. load first
 * rejects a request tab whose type fails its check, then stops if any of three FieldAlias gates is
 * set; each of these cases logs and returns an error. Next it prefers the ad config read from
 * ConfigStore at call time. SDK type 3 goes through the nested FragmentLoadTask, which reaches a
 * ModuleService through the router, and other types go through FragmentFactory. Without a usable
 * config, a qualifying request tab gets a fallback config; otherwise the error names the config's
 * sdkType.
 */
package app.nav.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ads.config.AdConfig2
import app.ads.config.AdConfigAccessor
import app.ads.config.CityViewModel
import app.bootstrap.CacheFlagManager
import app.bootstrap.FieldAlias
import app.binding4.AppInfo
import app.codec.decodeAndDecrypt
import app.core.AppHolder
import app.network.model.ConfigStore
import app.router.launcher.Router
import app.util.log.Logger2
import com.text.secure.codec.StringDecoder
import io.reactivex.rxjava3.core.Observable
import player.api.ModuleService

/**
 * preload sets the factory mode, retry goes into each FragmentRequest, and prefetch marks that
 * request as selected.
 */
class FragmentLoader(
    private val request: CityViewModel.TabItem?,
    val owner: LifecycleOwner,
    val transform: Boolean,
    val preload: Boolean,
    val retry: Boolean = false,
    val prefetch: Boolean = false
) {

    /**
     * Read fresh on each access, so every load call sees the config current at that moment, or
     * null when ConfigStore has none.
     */
    val currentPage: AdConfig2?
        get() = ConfigStore.currentConfig?.adConfig()

    /**
     * A null factory, a null result and a thrown exception all end in the same error Observable,
     * so callers only ever see onError, never an exception.
     */
    private fun loadFragment(config: AdConfig2, transform: Boolean): Observable<Fragment> {
        val f: Fragment? = try {
            // Mode 0 is passed when preload is true and 1 otherwise.
            FragmentFactory.factory?.apply(
                if (preload) 0 else 1,
                FragmentFactory.FragmentRequest(config, transform, retry).apply { setSelected(prefetch) }
            )
        } catch (e: Exception) {
            null
        }
        return if (f != null) {
            Observable.just(f)
        } else {
            Observable.error(IllegalStateException(StringDecoder.decode(byteArrayOf(), 135) + preload))
        }
    }

    fun load(): Observable<Fragment> {
        // A non-null request whose type check fails ends the load before any gate or config is
        // consulted.
        request?.let {
            if (it.type.isNullOrEmpty() && it.type != StringDecoder.decode(byteArrayOf(), 248)) {
                Logger2.error(decodeAndDecrypt(byteArrayOf(), 225) + it.type + "]")
                return Observable.error(IllegalStateException(AppInfo.blockedMessage()))
            }
        }

        // Each gate calls its FieldAlias handler with 13 before logging, and all three return the
        // same blocked-message error.
        if (FieldAlias.isEnabledFor(AppHolder.application)) {
            FieldAlias.handleLevel(13)
            Logger2.error(StringDecoder.decode(byteArrayOf(), 123) + AppInfo.levelDetail())
            return Observable.error(IllegalStateException(AppInfo.blockedMessage()))
        }
        if (FieldAlias.isTracking) {
            FieldAlias.handleMode(13)
            Logger2.error(decodeAndDecrypt(byteArrayOf(), 225) + AppInfo.modeDetail())
            return Observable.error(IllegalStateException(AppInfo.blockedMessage()))
        }
        if (FieldAlias.isSuppressed) {
            FieldAlias.handleState(13)
            Logger2.error(decodeAndDecrypt(byteArrayOf(), 164) + AppInfo.stateDetail())
            return Observable.error(IllegalStateException(AppInfo.blockedMessage()))
        }

        // 1. 优先从“当前配置”中获取数据
        val adConfig = currentPage

        // 2. 检查当前页面是否有效配置
        if (adConfig != null && !adConfig.sdkType.isNullOrEmpty()) {
            // A config counts only when its sdkType is non-empty; type 3 takes the routed module
            // path and every other type takes the factory.
            return if (adConfig.isSdkType3) {
                FragmentLoadTask(owner, AdConfigAccessor(adConfig), transform).load()
            } else if (adConfig.isSdkType2) {
                loadFragment(adConfig, transform)
            } else {
                loadFragment(adConfig, transform)
            }
        }

        // 3. 降级方案：尝试使用请求的Tab兜底
        request?.let {
            // 只有当请求的Tab有效时才尝试
            if (!it.sdkType.isNullOrEmpty() || it.type == StringDecoder.decode(byteArrayOf(), 32)) {
                // Reached only without a usable current config; the fallback config sets nothing
                // but sdkType, so the factory receives none of the page's other fields.
                Logger2.info(decodeAndDecrypt(byteArrayOf(), 131))
                val fallbackConfig = AdConfig2().apply { sdkType = StringDecoder.decode(byteArrayOf(), 65) }
                return loadFragment(fallbackConfig, transform)
            }
        }

        // 4. 彻底失败
        return Observable.error(IllegalStateException(StringDecoder.decode(byteArrayOf(), 201) + "${adConfig?.sdkType}]"))
    }

    class FragmentLoadTask(
        val owner: LifecycleOwner,
        private val page: AdConfigAccessor,
        private val transform: Boolean
    ) {
        private fun applyTransform(service: ModuleService, fragment: Fragment): Fragment {
            return service.wrapFragment(fragment)
        }

        /**
         * Order matters: the service is initialized before the controller is created, and the
         * controller is bound to owner before its stream is read.
         */
        fun load(): Observable<Fragment> {
            Logger2.tagged(
                StringDecoder.decode(byteArrayOf(), 101)
            ).error(decodeAndDecrypt(byteArrayOf(), 85) + page)
            val router = Router.getInstance()
            val service =
                router.build(StringDecoder.decode(byteArrayOf(), 213)).navigation()
                    // A missing route target, or one that is not a ModuleService, yields an error
                    // Observable instead of a cast exception.
                    as? ModuleService
                    ?: return Observable.error(IllegalStateException(decodeAndDecrypt(byteArrayOf(), 183)))
            // The cache-lock flag is read at this moment, so a later change does not reach an
            // already initialized service.
            service.initialize(
                AppHolder.application,
                page.codeOrEmpty,
                page.appKeyOrEmpty,
                page.appIdOrEmpty,
                CacheFlagManager.isCacheLocked
            )
            val fragmentController = service.createController(
                page.listMsgOrEmpty,
                page.primaryTagOrEmpty,
                page.secondaryTagOrEmpty,
                page.videoBackOrEmpty,
                page.videoBaseOrEmpty,
                page.relatedMsgOrEmpty
            )
            fragmentController.bind(owner)
            var observable = fragmentController.observeFragments()
            // When transform is set, each emitted fragment is wrapped by the same service instance
            // that created its controller.
            if (transform) {
                observable = observable.map { fragment ->
                    applyTransform(service, fragment)
                }
            }
            return observable
        }
    }
}
