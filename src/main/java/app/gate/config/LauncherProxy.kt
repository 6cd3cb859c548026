package app.gate.config

import app.bootstrap.AppBootstrap

/**
 * Where the consent dialogs reach the launcher's UI controller ([UiController]), if one is registered, and the
 * app's configuration.
 */
object LauncherProxy {

    private var controller: UiController? = null

    @JvmStatic
    fun register(controller: UiController?) {
        this.controller = controller
    }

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
