package app.core.cache

import android.app.Activity
import android.view.View
import app.crash.ImmersiveBarHelper

/**
 * Status bar of an activity: collects the settings, then [init] applies them to the window.
 */
class CacheManager private constructor(private val activity: Activity) {
    private var darkFont = false
    private var darkAlpha = 0f

    /** Soft input mode for the window, applied by [init] once [inputModePending] is set. */
    class Params(var inputMode: Int) {
        var inputModeEnabled = false
    }

    val params = Params(activity.window.attributes.softInputMode)
    var inputModePending = false

    /** Dark status bar icons; [alpha] darkens the bar where the system can't draw dark icons. */
    fun statusBarDarkFont(dark: Boolean, alpha: Float): CacheManager {
        darkFont = dark
        darkAlpha = alpha
        return this
    }

    fun init() {
        val window = activity.window
        ImmersiveBarHelper.setTransparentBars(window)
        if (darkFont) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        if (params.inputModeEnabled && inputModePending) {
            window.setSoftInputMode(params.inputMode)
            inputModePending = false
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): CacheManager = CacheManager(activity)
    }
}
