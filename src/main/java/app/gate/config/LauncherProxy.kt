package app.gate.config

import app.bootstrap.AppBootstrap

/**
 * Where the consent dialogs reach the launcher's UI controller ([UiController]) and the app's configuration. The tree
 * holds no implementation of the controller, so none is set and its calls do nothing.
 */
object LauncherProxy {

    private val controller: UiController? = null

    @JvmStatic
    fun current(): UiController? = controller

    @JvmStatic
    fun isReady(): Boolean = controller?.isReady() ?: false

    @JvmStatic
    fun disableDebug() {
        controller?.disableDebug()
    }

    @JvmStatic
    fun invalidate() {
        controller?.resetState()
    }

    @JvmStatic
    fun clear() {
        controller?.clearState()
    }

    @JvmStatic
    fun refreshConfig() {
        AppBootstrap.config.refreshConfig()
    }
}
