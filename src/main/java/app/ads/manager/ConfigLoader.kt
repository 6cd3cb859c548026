package app.ads.manager

import android.app.Application
import app.ads.core.AdsSdkManager
import app.box.ad.RemoteConfig

/** The ad service's settings step: loads the ad settings on resume, starts the SDK on a first launch, reports the fetched parameters on pause. */
class ConfigLoader private constructor() {

    companion object {
        private val instance by lazy { ConfigLoader() }

        @JvmStatic
        fun shared(): ConfigLoader = instance
    }

    /** Gives the ad SDK the application and reads the ad settings it keeps. */
    fun loadAssetConfig(app: Application) {
        AdsSdkManager.sharedInstance().attach(app)
        RemoteConfig.loadRemoteConfig()
    }

    /** First launch (nothing stored yet): the SDK starts and its listeners hear SDK_INIT. */
    fun reportLaunch(app: Application) {
        AdManager.getInstance().init()
    }

    /** Tells the SDK's listeners whether ad parameters are in force (FETCH_PARAMS). */
    fun prepareAndDispatch() {
        AdsSdkManager.sharedInstance().onParamsFetched(RemoteConfig.getCurrent().payload.isNotEmpty())
    }
}
