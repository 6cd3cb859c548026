/*
 * Configures the window's system bars: transparency, colours, layout under the status bar and into
 * display cutouts, immersive hiding, and status-bar height padding for a view. Most public methods
 * return the helper object so calls can be chained. The methods that set systemUiVisibility assign
 * the whole flag set rather than adding to it, so whichever of setTransparentBars,
 * setFullScreenLayout and setImmersive runs last decides the flags. getStatusBarHeight feeds
 * applyStatusBarPadding, which adjusts a view either at once or after layout.
 */
package app.crash

import android.app.KeyguardManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.codec.strings.cipher.text.StringCodec
import com.strings.guard.runtime.StringDecoder
import kotlin.math.roundToInt

object ImmersiveBarHelper {
    
    /**
     * 设置透明状态栏
     * @param window 窗口
     * @return 当前实例，用于链式调用
     */
    fun setTransparentBars(window: Window): ImmersiveBarHelper {
        // Clears the status bar colour and lets content draw under the bar, then extends the
        // layout into the cutout area on API 28 and later.
        setTransparentStatusBar(window)
        enableCutoutMode(window)
        return this
    }
    /**
     * 计算并调整View的Padding
     * @param view 需要调整的View
     * @param statusBarHeight 状态栏高度
     */
    private fun adjustViewPadding(layoutParams: ViewGroup.LayoutParams, view: View, statusBarHeight: Int) {
        // This runs from a posted callback after layout, so view.height is the measured height;
        // the layout height becomes that value plus the status bar height, which turns a
        // WRAP_CONTENT or MATCH_PARENT value into a fixed size.
        layoutParams.height = view.height + statusBarHeight
        
        // 增加顶部Padding
        val paddingTop = view.paddingTop + statusBarHeight
        view.setPadding(
            view.paddingLeft,
            paddingTop,
            view.paddingRight,
            view.paddingBottom
        )
        
        view.layoutParams = layoutParams
    }
    /**
     * 设置透明状态栏
     * @param window 窗口
     */
    private fun setTransparentStatusBar(window: Window) {
        // Colour 0 is fully transparent; the flags keep the layout stable and let it extend
        // beneath the status bar.
        window.statusBarColor = 0
        
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
    }
    /**
     * 启用刘海屏和挖孔屏支持
     * @param window 窗口
     */
    private fun enableCutoutMode(window: Window) {
        // The cutout mode exists only on API 28 and later, and the modified attributes are
        // reassigned so the window applies them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
    }
    /**
     * 设置全屏显示
     * @param window 窗口
     * @return 当前实例，用于链式调用
     */
    fun setFullScreenLayout(window: Window): ImmersiveBarHelper {
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        
        // 支持刘海屏和挖孔屏
        enableCutoutMode(window)
        return this
    }

    /**
     * 检查锁屏状态
     * @param context Context
     * @return 是否处于锁屏状态
     */
    fun isKeyguardLocked(context: Context): Boolean {
        // Returns false when the service lookup does not yield a KeyguardManager.
        val keyguardManager = context.getSystemService(StringCodec.decodeAndDecrypt(byteArrayOf(), 89)) as? KeyguardManager
        return keyguardManager?.isKeyguardLocked ?: false
    }

    /**
     * 设置状态栏颜色
     * @param window 窗口
     * @param color 颜色值
     * @return 当前实例，用于链式调用
     */
    fun setStatusBarColor(window: Window, color: Int): ImmersiveBarHelper {
        window.statusBarColor = color
        return this
    }

    /**
     * 设置导航栏颜色
     * @param window 窗口
     * @param color 颜色值
     * @return 当前实例，用于链式调用
     */
    fun setNavigationBarColor(window: Window, color: Int): ImmersiveBarHelper {
        window.navigationBarColor = color
        return this
    }

    /**
     * 设置状态栏和导航栏颜色
     * @param window 窗口
     * @param color 颜色值
     * @return 当前实例，用于链式调用
     */
    fun setBarColors(window: Window, color: Int): ImmersiveBarHelper {
        setStatusBarColor(window, color)
        setNavigationBarColor(window, color)
        return this
    }
    /**
     * 获取状态栏高度
     * @param context Context
     * @return 状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        try {
            // 获取资源标识
            val resourceId = Resources.getSystem().getIdentifier(
                StringCodec.decodeAndDecrypt(byteArrayOf(), 235),
                StringCodec.decodeAndDecrypt(byteArrayOf(), 221),
                StringDecoder.decode(byteArrayOf(), 181)
            )
            // getIdentifier returns 0 when no such resource exists, which leaves the height at 0.
            if (resourceId > 0) {
                // 获取应用程序的资源
                val appResources = context.resources
                val appHeight = appResources.getDimensionPixelSize(resourceId)
                // 获取系统的资源
                val systemResources = Resources.getSystem()
                var sysHeight = systemResources.getDimensionPixelSize(resourceId)
                // The same resource is read through both the app and the system resources; when
                // the system value is smaller, the app value is scaled by the density ratio. For
                // example, app 72 px at density 3.0 with system density 2.75 gives 72 × 2.75 / 3.0
                // = 66.
                if (sysHeight < appHeight) {
                    val appDensity = appResources.displayMetrics.density
                    val sysDensity = systemResources.displayMetrics.density
                    sysHeight = (appHeight * sysDensity / appDensity).roundToInt()
                }
                statusBarHeight = sysHeight
            }
        } catch (ex: Resources.NotFoundException) {
            // 资源不存在时返回0
        }
        return statusBarHeight
    }

    /**
     * 设置沉浸式效果
     * @param window 窗口
     * @return 当前实例，用于链式调用
     */
    fun setImmersive(window: Window): ImmersiveBarHelper {
        // Hides both the status bar and the navigation bar and lets the layout cover their areas;
        // with IMMERSIVE_STICKY the bars reappear only briefly after a swipe from the edge.
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        )
        
        // 支持刘海屏和挖孔屏
        enableCutoutMode(window)
        return this
    }

    /**
     * 应用状态栏高度到View
     * @param context Context
     * @param view 需要应用状态栏高度的View
     * @return 当前实例，用于链式调用
     */
    fun applyStatusBarPadding(context: Context, view: View): ImmersiveBarHelper {
        val statusBarHeight = getStatusBarHeight(context)
        // Every call adds the status bar height to both the height and the top padding again, so
        // repeated calls on one view accumulate. For example, a height of 120 and padding of 10
        // with a 66 px bar become 186 and 76.
        val layoutParams = view.layoutParams
        
        // 只有当View的高度不是WRAP_CONTENT或MATCH_PARENT时才立即调整
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && 
            layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.height = view.height + statusBarHeight
            
            // 增加顶部Padding
            val paddingTop = view.paddingTop + statusBarHeight
            view.setPadding(
                view.paddingLeft,
                paddingTop,
                view.paddingRight,
                view.paddingBottom
            )
            
            view.layoutParams = layoutParams
        } else {
            // 对于WRAP_CONTENT或MATCH_PARENT，使用post延迟执行
            view.post {
                // WRAP_CONTENT and MATCH_PARENT are negative markers rather than sizes, so the
                // adjustment is posted to run later on the UI thread and reads view.height at that
                // point.
                adjustViewPadding(layoutParams, view, statusBarHeight)
            }
        }
        return this
    }
}
