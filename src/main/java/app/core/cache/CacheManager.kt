package app.core.cache

import android.app.Activity
import android.graphics.Color
import android.view.View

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
        val decor = window.decorView
        var flags = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        flags = if (darkFont) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        decor.systemUiVisibility = flags
        window.statusBarColor = Color.TRANSPARENT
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
