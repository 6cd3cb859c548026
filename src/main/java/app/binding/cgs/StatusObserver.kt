package app.binding.cgs

import air.quality.model.PrimaryRealtime
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.codec.decodeAndDecrypt
import app.fragment.ApplicationHolder
import app.weather.binding.WeatherIconBindings
import app.location.geo.Compass
import app.weather.core.feature.sky.WeatherCodeMapper
import com.cxt.bdjyyb.R
import kotlin.math.roundToInt
import string.decode.StringDecoder

/**
 * Observer that updates the UI when real-time weather data is received.
 * 当接收到实时天气数据时更新 UI 的观察者。
 * 
 * @param fragment Reference to the outer fragment / 外部 Fragment 引用
 */
class StatusObserver(private val fragment: InfoFragment) : Observer<PrimaryRealtime?> {
    
    override fun onChanged(realtimeData: PrimaryRealtime?) {
        val realtime = realtimeData?.realtime ?: return

        // Update weather icon based on skycon.
        // 根据 skycon 更新天气图标。
        with(WeatherIconBindings) { fragment.binding.klaImage.setWeatherIcon(realtime.skycon) }
        
        // Update temperature text.
        // 更新温度文本。
        fragment.binding.y1nText.text = realtime.temperature.roundToInt().toString()
        
        // Update Air Quality status and icon.
        // 更新空气质量状态和图标。
        val aqiChn = realtime.airQuality.aqi.chn.roundToInt()
        val statusStr = Compass.getCategoryLabel(aqiChn)
        val iconResId = when (statusStr) {
            StringDecoder.decode(byteArrayOf(), 54) -> R.drawable.moe
            decodeAndDecrypt(byteArrayOf(), 220) -> R.drawable.pcm
            StringDecoder.decode(byteArrayOf(), 10) -> R.drawable.ldm
            else -> R.drawable.moe
        }
        fragment.binding.rysText.background = 
            ResourcesCompat.getDrawable(ApplicationHolder.application.resources, iconResId, null)
        fragment.binding.rysText.text = decodeAndDecrypt(byteArrayOf(), 14) + statusStr
        
        // Update weather description text.
        // 更新天气描述文本。
        fragment.binding.s8fText.text = WeatherCodeMapper.describe(realtime.skycon)
    }
}
