/*
 * Binds CityInfo rows into a data-binding layout and animates each row's body according to mode.
 * convert casts every holder and item. It shows default cities with one set of text views and
 * other cities with another, then picks an animation from mode: 1 animates from 0 to 36dp with the
 * icon shown, 0 animates back from 36dp to 0, and any other value runs a short animation held at
 * 0. The fragment sets mode before notifying, so all rebound rows animate the same way.
 */
package app.city.viewmodel

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.codec.decodeAndDecrypt
import app.data.entity.CityInfo
import app.fragment.FragmentLoader
import app.gradient.adapter.item.BaseItemAdapter
import app.ui.binding2.DetailLayoutBinding
import app.weather.binding.DrawableLoader
import app.weather.binding.WeatherIconBindings
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cxt.bdjyyb.R
import kotlin.math.roundToInt

/**
 * Adapter for the city selection list.
 */
class SelectionAdapter() : BaseItemAdapter<Any, BaseViewHolder>(R.layout.k9m) {
    init {
        // Clicks on these two child views go to the adapter's child-click listener, which the
        // fragment sets.
        addChildClickViewIds(R.id.v4a)
        addChildClickViewIds(R.id.xmj)
    }

    /**
     * Only 1 counts as select mode. 0 and any other value choose the other animations in convert.
     */
    var mode: Int = 0

    override fun convert(holder: BaseViewHolder, item: Any) {
        // These casts assume every holder is a data-binding holder and every item is a CityInfo.
        // Any other type throws ClassCastException.
        val dataHolder = holder as BaseDataBindingHolder<*>
        val city = item as CityInfo
        val binding = dataHolder.dataBinding as DetailLayoutBinding?
        if (binding != null) {
            // isDefault is stored as an int, and only 1 counts as default.
            val isDefault: Boolean = city.isDefault == 1
            binding.subtitleText.visibility = if (isDefault) View.VISIBLE else View.GONE
            binding.actionText.visibility = if (!isDefault) View.VISIBLE else View.GONE
            binding.headerText.visibility = if (isDefault) View.VISIBLE else View.GONE
            val drawable = DrawableLoader.loadDrawable(R.drawable.hj4, 76.5.roundToInt())
            binding.headerText.background = drawable
            with(WeatherIconBindings) { binding.closeImage.setWeatherIcon(city.pinyin) }
            // Joins sort, a decoded string and hotRank into one label.
            binding.footerText.text = "${city.sort}${decodeAndDecrypt(byteArrayOf(), 103)}${city.hotRank}"
            binding.subtitleText.text = city.name
            binding.actionText.text = city.name
            val selectMode = isSelectMode()
            binding.iconImage.visibility = if (selectMode) View.VISIBLE else View.GONE
            when (mode) {
                1 -> {
                    slideSelectionBar(binding.bodyLayout, true)
                }

                0 -> {
                    slideSelectionBar(binding.bodyLayout, false)
                }

                else -> {
                    // Both values are 0, so the body is animated to, and held at, 0 over 50 ms.
                    animateProperty(binding.bodyLayout, 50L, 0.0f, 0.0f)
                }
            }
        }
    }

    fun slideSelectionBar(view: View, selectionVisible: Boolean) {
        // 36dp in pixels, rounded
        val height = (FragmentLoader.getApplication().resources.displayMetrics.density * 36f + 0.5f).toInt().toFloat()
        // When the selection is visible the body animates from 0 to the height; when it is hidden
        // it animates from the height back to 0.
        animateProperty(
            view, 200L,
            if (selectionVisible) 0.0f else height,
            if (!selectionVisible) 0.0f else height
        )
    }

    fun animateProperty(view: View, duration: Long, vararg values: Float) {
        // Animates the view property named by the decoded string through the given values,
        // linearly over the given milliseconds. Each call starts a new animator.
        val animator = ObjectAnimator.ofFloat(view, decodeAndDecrypt(byteArrayOf(), 236), *values)
        animator.duration = duration
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    fun isSelectMode(): Boolean {
        return mode == 1
    }
}
