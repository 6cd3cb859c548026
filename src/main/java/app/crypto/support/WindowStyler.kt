/*
 * Styles an Android window's system bars: colors, transparent or hidden bars and drawing into
 * display cutouts. It also reads a system dimension in pixels. The flag-setting methods assign
 * systemUiVisibility outright, so each call replaces flags set by an earlier one rather than
 * adding to them. setFullScreen, setImmersive and setImmersiveSticky each finish by calling
 * enableCutoutMode.
 */
package app.crypto.support

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import app.codec.decodeAndDecrypt
import com.codec.strings.core.StringDecoder
import kotlin.math.roundToInt

object WindowStyler {

    /**
     * 状态栏透明
     */
    private fun makeStatusBarTransparent(window: Window) {
        window.statusBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the now transparent status
        // bar while the insets stay stable.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
    }


    private fun enableCutoutMode(window: Window) {
        // The cutout mode attribute exists only from API 28, so older versions keep the default
        // cutout handling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        val lp = window.attributes
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // Writing the attributes back makes the window apply the changed cutout mode.
        window.attributes = lp
    }

    /**
     * 设置全屏显示
     */
    fun setFullScreen(window: Window) {
        makeStatusBarTransparent(window)
        enableCutoutMode(window)
    }

    fun setNavigationBarColor(window: Window, @ColorInt color: Int) {
        window.navigationBarColor = color
    }

    fun setBarColors(window: Window, @ColorInt color: Int) {
        setStatusBarColor(window, color)
        setNavigationBarColor(window, color)
    }

    fun setImmersive(window: Window) {
        val decorView = window.decorView
        // Lays content out behind both bars without hiding either of them.
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = uiOptions
        enableCutoutMode(window)
    }

    fun setStatusBarColor(window: Window, @ColorInt color: Int) {
        window.statusBarColor = color
    }

    /**
     * 获取系统尺寸资源的像素值；应用侧的值更大时按系统密度重新换算
     */
    fun getSystemDimensionSize(activity: Context): Int {
        try {
            // getIdentifier returns 0 when no such resource exists, and that case falls through to
            // the 0 result.
            val resourceId = Resources.getSystem().getIdentifier(StringDecoder.decode(byteArrayOf(), 196), decodeAndDecrypt(byteArrayOf(), 255), StringDecoder.decode(byteArrayOf(), 211))
            if (resourceId > 0) {
                val result = activity.resources.getDimensionPixelSize(resourceId)
                var tempResult = Resources.getSystem().getDimensionPixelSize(resourceId)
                if (tempResult < result) {
                    // Rescales the app value by the density ratio: 96 px at app density 3.0, with
                    // system density 2.75, becomes 88.
                    tempResult = (result * Resources.getSystem().displayMetrics.density / activity.resources.displayMetrics.density).roundToInt()
                }

                return tempResult
            }
        } catch (ignored: Resources.NotFoundException) {

        }

        return 0
    }

    /**
     * 隐藏状态栏和导航栏，滑动呼出后会自动重新隐藏。
     */
    fun setImmersiveSticky(window: Window) {
        val decorView = window.decorView
        // The LAYOUT flags keep the content size unchanged when a swipe brings the hidden bars
        // back.
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = uiOptions
        enableCutoutMode(window)
    }


}
