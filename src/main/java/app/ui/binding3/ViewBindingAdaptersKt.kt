/*
 * Data binding adapters that let layout XML set image sources, backgrounds, selection, activation,
 * visibility, text colour and RecyclerView layout. Both image loaders follow one pattern: get a
 * request from ImageLoader.with, log and stop if that throws, pass the URL, add placeholders or
 * transformations, and finish by loading into the view. loadRoundedImage applies exactly one
 * transformation, chosen by priority: circle, then a uniform corner radius, then per-corner radii
 * through RoundedCornersTransformation, and otherwise one picked from the ImageView's scaleType.
 */
package app.ui.binding3

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import O0000.app.core.common.ui.image.ImageLoader
import O0000.app.core.common.util.theme.ThemeColors
import O0000.app.core.common.util.log.Logger2
import com.text.codec.runtime.StringDecoder
import O0000.oO000oOO.ooO0OOoO.oOoOOOOO.oooo00O0.o00o0o0O.oooOO0_2
import O0000.oO000oOO.ooO0OOoO.oOoOOOOO.oooo00O0.o00o0o0O.oOooo00o_2
import O0000.oO000oOO.ooO0OOoO.oOoOOOOO.oooo00O0.o00o0o0O.o0Oo0ooo_2
import O0000.oO000oOO.ooO0OOoO.oOoOOOOO.oooo00O0.o00o0o0O.oooO00oO
import O0000.oO000oOO.ooO0OOoO.oOoOOOOO.oooo00O0.o00o0o0O.ooO0Oo00
import O0000.oO000oOO.ooO0OOoO.oOoOOOOO.oooo00O0.o00o0o0O.OooOoO0

/**
 * 定义自定义BindingAdapter，描述了value与普通属性的联系
 *
 * BindingAdapter的类型是方法，它的参数将影响你xml文件中的表达式。
 */
@BindingAdapter("android:src")
fun setSrcResource(view: ImageView, resId: Int) {
    // Data binding picks this adapter when the android:src expression yields an Int; setSrcBitmap
    // handles Bitmap values for the same attribute.
    view.setImageResource(resId)
}

@BindingAdapter(value = ["imageFromUrl", "circleCrop", "placeHolder"], requireAll = false)
fun loadImage(
    view: ImageView,
    imageUrl: String?,
    circleCrop: Boolean? = false,
    placeHolder: Drawable?
) {
    // A null or empty URL shows only the placeholder. If the placeholder is also null, the view's
    // image is cleared.
    if (imageUrl.isNullOrEmpty()) {
        view.setImageDrawable(placeHolder)
        return
    }

    // If getting the loader throws, the error message is logged and the view is left unchanged.
    val requestBuilder = try {
        ImageLoader.with(view)
    } catch (e: Throwable) {
        Logger2.error(
            StringDecoder.decode(
                byteArrayOf(),
                166
            ) + e.message
        )
        return
    }
        .o00ooO0o(imageUrl)
        .run {
            // Without a placeholder, the builder passes through unchanged.
            if (placeHolder != null) {
                o00O0OOO(placeHolder)
                    .oOoOOOOO(placeHolder)
            } else {
                this
            }
        }
    (if (circleCrop == true) requestBuilder.oOooo00o() else requestBuilder.o00o0o0O()).oo000ooo(view)
}

@BindingAdapter("android:src")
fun setSrcBitmap(view: ImageView, bitmap: Bitmap) {
    view.setImageBitmap(bitmap)
}

/**
 * View的背景设置
 */
@BindingAdapter(
    value = ["enable", "enableBackground", "disEnableBackground"],
    requireAll = false
)
/**
 * A resource of 0 for the current state is passed straight to setBackgroundResource, which removes
 * the background.
 */
fun setEnabledBackground(
    view: View,
    enable: Boolean,
    @DrawableRes enableBackground: Int = 0,
    @DrawableRes disEnableBackground: Int = 0
) {
    if (enable) {
        view.setBackgroundResource(enableBackground)
    } else {
        view.setBackgroundResource(disEnableBackground)
    }
}


/**
 * View的选中状态
 */
@BindingAdapter(value = ["isSelected"])
fun setSelectedState(view: View, isSelected: Boolean) {
    view.isSelected = isSelected
}

@BindingAdapter(value = ["isGone"])
fun setGoneState(view: View, visibility: Boolean) {
    // True means GONE and false means VISIBLE; INVISIBLE is never set.
    view.visibility = if (visibility) View.GONE else View.VISIBLE
}

/**
 * TextView的data的字体颜色
 */
@BindingAdapter(value = ["isDataHintColor"])
fun setDataHintColor(view: TextView, isHint: Boolean) {
    if (isHint) {
        view.setTextColor(ThemeColors.resolveThemeColorOrFallback(view.context))
    } else {
        view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), 41)))
    }
}


/**
 * 绑定ImageView圆角图片显示，根据scaleType缩放图片
 */
@BindingAdapter(
    value = ["url", "circle", "corners", "leftTopCorners", "leftBottomCorners", "rightBottomCorners", "rightTopCorners", "defResId", "errResId", "thumbnail"],
    requireAll = false
)
fun loadRoundedImage(
    view: ImageView,
    url: String?,
    circle: Boolean = false,
    corners: Int = 0,
    leftTopCorners: Int = 0,
    leftBottomCorners: Int = 0,
    rightBottomCorners: Int = 0,
    rightTopCorners: Int = 0,
    @DrawableRes defResId: Int = 0,
    @DrawableRes errResId: Int = defResId,
    thumbnail: Float = 1.0f
) {

    // 取消对销毁界面的 ImageView 加载图片
    if (view.context is Activity && (view.context as Activity).isDestroyed) return

    // 根据IMageView的scaleType判断
    val scaleTransformation = when (view.scaleType) {
        // FIT_CENTER and CENTER_INSIDE each get their own transformation, and every other
        // scaleType falls back to oooO00oO. This choice is used only when no rounding is
        // requested.
        ImageView.ScaleType.FIT_CENTER -> ooO0Oo00()
        ImageView.ScaleType.CENTER_INSIDE -> oooOO0_2()
        else -> oooO00oO()
    }
    val requestBuilder = try {
        ImageLoader.with(view)
    } catch (e: Throwable) {
        Logger2.error(
            StringDecoder.decode(
                byteArrayOf(),
                17
            ) + e.message
        )
        return
    }
        .o00ooO0o(url)
    // Only one transformation is applied, and circle takes precedence over corners, which take
    // precedence over per-corner radii. For example, corners = 8 with leftTopCorners = 4 gives a
    // uniform radius of 8.
    val transformations: Array<oOooo00o_2> = when {
        // 圆形图片
        circle -> arrayOf(o0Oo0ooo_2())
        // 圆角图片
        corners > 0 -> arrayOf(OooOoO0(corners))
        // Arguments are passed in the constructor's order: top-left, bottom-left, top-right,
        // bottom-right.
        leftTopCorners > 0 || leftBottomCorners > 0 || rightTopCorners > 0 || rightBottomCorners > 0 -> arrayOf(
            RoundedCornersTransformation(
                view.context, leftTopCorners.toFloat(), leftBottomCorners.toFloat(), rightTopCorners.toFloat(), rightBottomCorners.toFloat()
            )
        )
        // 按照scaleType处理
        else -> arrayOf(scaleTransformation)
    }
    // errResId defaults to defResId in the signature, so both resources are the same unless
    // errResId is bound separately.
    requestBuilder.oO0OooO0(*transformations)
        .o0OOo0O0(defResId)
        .oo0Oo0o0(errResId)
        .oo000ooo(view)
}

/**
 * 状态激活
 */
@BindingAdapter(value = ["isActive"])
fun setActivatedState(view: View, isActivated: Boolean) {
    view.isActivated = isActivated
}

/**
 * 动画实现隐藏和显示
 */
@BindingAdapter(value = ["isAnimGone"])
fun setAnimatedGone(view: View, isGone: Boolean) {
    val visibility = if (isGone) View.GONE else View.VISIBLE
    // Skipping an unchanged visibility avoids starting a transition that has nothing to animate.
    if (view.visibility != visibility) {
        (view.parent as? ViewGroup)?.let {
            // The delayed transition must begin before the visibility changes so the parent can
            // capture the before state. A view without a ViewGroup parent changes with no
            // animation.
            TransitionManager.beginDelayedTransition(it)
        }
        view.visibility = visibility
    }
}

/**
 * TextView的data的字体颜色
 */
@BindingAdapter(value = ["isDataTextColor"])
fun setDataTextColor(view: TextView, isHint: Boolean) {
    if (isHint) {
        // True uses the theme colour with a black fallback. False uses the same call that
        // setDataHintColor uses for hints.
        view.setTextColor(ThemeColors.resolveThemeColorOrBlack(view.context))
    } else {
        view.setTextColor(ThemeColors.resolveThemeColorOrFallback(view.context))
    }
}

/**
 * RecyclerView的线性布局，可以实现多布局
 */
@BindingAdapter(value = ["bindVerticalLayout", "stackFromEnd"], requireAll = false)
fun setVerticalLayout(view: RecyclerView, adapter: RecyclerView.Adapter<*>?, stackFromEnd: Boolean = false) {
    // A null adapter leaves the RecyclerView's existing layout manager and adapter untouched.
    if (adapter == null) {
        return
    }
    view.apply {
        // A new vertical LinearLayoutManager is installed on every binding; stackFromEnd set to
        // true fills items from the bottom.
        layoutManager = LinearLayoutManager(context).apply {
            this.stackFromEnd = stackFromEnd
            this.orientation = LinearLayoutManager.VERTICAL
        }
        this.itemAnimator = DefaultItemAnimator()
        this.adapter = adapter
    }
    // Turns off the overscroll edge effect.
    view.overScrollMode = View.OVER_SCROLL_NEVER
}
