package app.binding.cgs

import androidx.lifecycle.Observer
import app.location.model.PlaceInfo

/**
 * Observer that updates the UI for the current location / city name.
 * 用于更新当前定位 / 城市名称 UI 的观察者。
 */
class TitleObserver(private val fragment: InfoFragment) : Observer<PlaceInfo?> {
    
    override fun onChanged(placeInfo: PlaceInfo?) {
        placeInfo ?: return
        // Set the title of the location text view.
        // 设置定位文本视图的标题。
        fragment.binding.raText.text = placeInfo.cacheKey
    }
}
