package app.weather.binding

import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import app.fragment.ApplicationHolder

/**
 * DrawableLoader - 绘制对象加载器
 * 用于加载和设置图像资源的透明度
 */
object DrawableLoader {
    /**
     * 加载指定资源ID的绘制对象
     *
     * @param resId 资源ID，指向要加载的图像资源
     * @param alpha 透明度，取值范围0-255，默认为255（完全不透明）
     * @return 返回加载并设置透明度后的绘制对象，如果加载失败则返回null
     */
    @JvmStatic
    fun loadDrawable(resId: Int, alpha: Int = 0xFF): Drawable? =
        ResourcesCompat.getDrawable(ApplicationHolder.application.resources, resId, null)?.apply {
            this.alpha = alpha
        }
}
