package app.ads.loader

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.delay

/**
 * Waits out what remains of the interval since the last ad request ([delayMs]; none when the page came from a
 * picker, [pickerSource]), then shows the page's ad through [loader] and hands its outcome to [result].
 */
internal suspend fun ExpiryCheckCoroutine(
    loader: AdLoadController,
    pickerSource: String,
    delayMs: Long,
    activity: FragmentActivity,
    result: MutableLiveData<Boolean>
) {
    if (delayMs > 0L) delay(delayMs)
    if (activity.isFinishing) {
        result.value = false
        return
    }
    loader.startLoad(loader.baseUrl, activity, Consumer { result.value = it })
}
