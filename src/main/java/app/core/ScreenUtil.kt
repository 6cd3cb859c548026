/*
 * Caches screen metrics in pixels, read from the application context on first use: width, height,
 * bar heights, density and content padding. Each getter treats 0 as not yet read and fills the
 * field then. The setters override the cached values. The column helpers split the screen width
 * into equal columns after gaps and padding.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import app.codec.text.cipher.decode.TextDecoder
import com.cxt.bdjyyb.R
import app.screen.DensityUtil as DpConverter
import kotlin.math.roundToInt

object ScreenUtil {

    /**
     * Lazy, so AppHolder's provider must be set before the first metric is read.
     */
    private val appContext: Context by lazy { AppHolder.getApplication() }

    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var densityScale: Int = 0

    private var statusBarHeight: Int = 0
    private var navBarHeight: Int = 0

    /**
     * Unlike the other values, this is computed when the object initializes, so any first use of
     * ScreenUtil needs AppHolder already set up.
     */
    val contentMargin = DpConverter.dpToPx(appContext, 48f)

    private var contentPadding: Int = 0


    /**
     * Example: width 1080, 3 columns, gap 12, padding 24 on each side gives (1080 - 24 - 24 - 24)
     * / 3 = 336.
     */
    fun calcColumnWidth(screenWidth: Int, columnCount: Int, gap: Int, paddingStart: Int, paddingEnd: Int): Int {
        return ((screenWidth - (columnCount - 1) * gap - paddingStart - paddingEnd).toFloat() / columnCount).roundToInt()
    }

    fun getScreenWidth(): Int {
        // A real value of 0 cannot be told apart from unset, so calling setScreenWidth(0) makes
        // the next call read the display metrics again.
        if (screenWidth == 0) {
            screenWidth = appContext.resources.displayMetrics.widthPixels
        }
        return screenWidth
    }


    fun getStatusBarHeight(): Int {
        if (statusBarHeight == 0) {
            statusBarHeight = appContext.resources.getDimensionPixelOffset(R.dimen.ne0)
        }
        return statusBarHeight
    }

    fun setStatusBarHeight(height: Int) {
        statusBarHeight = height
    }

    fun getScreenHeight(): Int {
        if (screenHeight == 0) {
            screenHeight = appContext.resources.displayMetrics.heightPixels
        }
        return screenHeight
    }

    fun setScreenHeight(height: Int) {
        screenHeight = height
    }


    fun setScreenWidth(width: Int) {
        screenWidth = width
    }

    fun getDensityScale(): Int {
        if (densityScale == 0) {
            // Stores the pixel size of 1 dp as an Int, so a fractional density loses its fraction.
            densityScale = DpConverter.dpToPx(appContext, 1f)
        }
        return densityScale
    }

    fun setDensityScale(density: Int) {
        densityScale = density
    }

    fun getNavBarHeight(): Int {
        if (navBarHeight == 0) {
            navBarHeight = appContext.resources.getDimensionPixelOffset(R.dimen.kzl)
        }
        return navBarHeight
    }

    fun setNavBarHeight(height: Int) {
        navBarHeight = height
    }

    fun getSystemDimenPixelSize(): Int {
        val system = Resources.getSystem()
        val resId = system.getIdentifier(
            TextDecoder.decode(byteArrayOf(), 76),
            TextDecoder.decode(byteArrayOf(), 217),
            TextDecoder.decode(byteArrayOf(), 101)
        )
        // getIdentifier returns 0 when no such system resource exists. In that case the method
        // returns 0 and skips the getDimensionPixelSize lookup.
        return if (resId == 0) 0 else system.getDimensionPixelSize(resId)
    }

    fun getColumnWidth(columnCount: Int, gap: Int, paddingStart: Int, paddingEnd: Int): Int {
        return calcColumnWidth(getScreenWidth(), columnCount, gap, paddingStart, paddingEnd)
    }

    fun setContentPadding(padding: Int) {
        contentPadding = padding
    }

    fun getContentPadding(): Int {
        if (contentPadding == 0) {
            // Falls back to 24 dp whenever the padding is unset or was set to 0.
            contentPadding = DpConverter.dpToPx(appContext, 24f)
        }
        return contentPadding
    }
}
