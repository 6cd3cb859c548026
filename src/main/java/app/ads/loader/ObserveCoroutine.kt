/*
 * Opens the wallpaper picker, then copies each non-null value from the report's active LiveData
 * into the caller's LiveData and enables the wallpaper for each such value.
 */
package app.ads.loader

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.databinding.sub.AdReport

/**
 * 선택 화면을 연 뒤 null이 아닌 결과를 [activeResult]에 전달한다.
 */
internal fun ObserveCoroutine(
    activity: FragmentActivity,
    activeResult: MutableLiveData<Boolean>
) {
    AdReport.openWallpaperPicker(activity)
    // The observer is bound to the activity's lifecycle, so it is removed when the activity is
    // destroyed.
    AdReport.getActiveLiveData.observe(activity) {
        activeResult.updateAndHide(activity, it)
    }
}

private fun MutableLiveData<Boolean>.updateAndHide(
    activity: FragmentActivity,
    it: Boolean?
) {
    if (it != null) {
        value = it
        AdReport.enableWallpaper(activity)
    }
}
