/*
 * Data-binding adapters for the weatherIcon attribute. For a non-null code, each adapter looks up
 * the drawable through WeatherIconResolver, logs a decoded prefix followed by the code, and sets
 * that image on the ImageView.
 */
package app.weather.binding

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import app.fragment.Log2
import app.location.geo.WeatherIconResolver
import com.text.codec.core.StringDecoder

/**
 * WeatherIconBindings 天气数据绑定适配器类
 * 用于将天气代码转换为对应的图标资源并显示
 */
object WeatherIconBindings {
    /**
     * 为ImageView设置天气图标的绑定适配器
     * @receiver 需要绑定天气图标的ImageView实例
     * @param weatherCode 天气代码字符串，用于获取对应的天气图标
     */
    @JvmStatic
    @BindingAdapter("weatherIcon")
    fun ImageView.setWeatherIcon(weatherCode: String?) {
        // A null code leaves the ImageView's current image unchanged, while an unknown code still
        // shows the resolver's fallback icon.
        weatherCode?.let {
            // 通过天气代码获取对应的图标资源ID
            val iconRes = WeatherIconResolver.getWeatherIconRes(weatherCode)
            Log2.logDebug(StringDecoder.decode(byteArrayOf(), 4) + weatherCode)
            // 设置ImageView的源图像资源
            this.setImageResource(iconRes)
        }
    }

    @JvmStatic
    @BindingAdapter("weatherIcon")
    fun ImageView.setWeatherIconSafe(weatherCode: String?) {
        weatherCode?.let {
            // 通过天气代码获取对应的图标资源ID
            val iconRes = WeatherIconResolver.getWeatherIconRes(weatherCode)


            Log2.logDebug(StringDecoder.decode(byteArrayOf(), 245) + weatherCode)
            // 设置ImageView的源图像资源
            this.setImageResource(iconRes)
        }
    }
}
