/*
 * Builds a dialog whose content view comes from a subclass and whose window is sized as a fraction
 * of the default display's width and, optionally, height. The constructor resolves the window
 * manager and display, then calls createContentView at once, so it runs before any subclass
 * property initializers.
 */
package app.items

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.codec.decodeAndDecrypt
import com.cxt.bdjyyb.R

abstract class DisplayScaledDialog(context: Context) : Dialog(context, R.style.jlm) {

    companion object {
        private const val DEFAULT_HEIGHT_RATIO = 0.0f
        private const val DEFAULT_WIDTH_RATIO = 0.75f
    }

    private val windowManager: WindowManager
    private val display: Display
    var inflater: LayoutInflater

    init {
        val wmService = context.getSystemService(decodeAndDecrypt(byteArrayOf(), 41))
        if (wmService == null) throw NullPointerException(decodeAndDecrypt(byteArrayOf(), 40))
        windowManager = wmService as WindowManager
        display = windowManager.defaultDisplay
        inflater = LayoutInflater.from(context)
        val contentView = createContentView()
        // A null view from createContentView throws here, during construction.
        setContentView(contentView!!)
    }

    abstract fun createContentView(): View?

    // A height ratio of 0 leaves the window's height as it is.
    fun showScaled(heightRatio: Float, widthRatio: Float) {
        // The attributes are changed after super.show(); for example, on a 1080-pixel-wide display
        // the default 0.75 ratio gives a width of 810.
        super.show()
        val params = window!!.attributes
        params.width = (display.width * widthRatio).toInt()
        if (heightRatio != DEFAULT_HEIGHT_RATIO) {
            params.height = (display.height * heightRatio).toInt()
        }
        window!!.attributes = params
    }

    override fun show() {
        showScaled(DEFAULT_HEIGHT_RATIO, DEFAULT_WIDTH_RATIO)
    }
}
