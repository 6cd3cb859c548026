/*
 * Works out how much of a configured wait remains since the loader's last request, logs the
 * figures, and starts the expiry check once the activity is resumed. The returned LoadState passes
 * -1 as its delay, its flag true, and a flow of the fresh LiveData handed to that check, so the
 * flow emits only what the check sets.
 */
package app.ads.loader

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.bootstrap.AnalyticsBridge
import app.codec.StringCipher
import app.settings.StartupManager
import com.strings.codec.core.StringDecoder

internal class ExpiryStateFactory(
    private val activity: FragmentActivity,
    private val loader: AdLoadController
) : Function0<LoadState> {
    override fun invoke(): LoadState {
        val result = MutableLiveData<Boolean>()
        val pickerSource = activity.intent.getStringExtra(StringCipher.decode(byteArrayOf(), 219))?: ""
        val currentTime = System.currentTimeMillis()
        val lastTime = loader.lastRequestTime
        // A missing or non-numeric setting falls back to 10, which is read as seconds because it
        // is multiplied by 1000 below.
        val baseDelay = StartupManager.instance
            .encodeString(StringCipher.decode(byteArrayOf(), 89))
            .toIntOrNull()?: 10
        var delay = baseDelay * 1000L
        // The wait applies only while it has not yet elapsed and no picker source extra was
        // supplied.
        val blocked = delay > (currentTime - lastTime) && pickerSource.isEmpty()
        // For example, a 10000 ms wait with 4000 ms elapsed leaves 6000 ms; in any other case the
        // delay is 0.
        delay = if (blocked) delay - (currentTime - lastTime) else 0L

        AnalyticsBridge.trackEvent(
            StringCipher.decode(byteArrayOf(), 132), mapOf(
                StringDecoder.decode(byteArrayOf(), 203) to StringDecoder.decode(byteArrayOf(), 143),
                StringCipher.decode(byteArrayOf(), 45) to pickerSource,
                StringDecoder.decode(byteArrayOf(), 55) to (currentTime - lastTime).toString(),
                StringDecoder.decode(byteArrayOf(), 57) to delay.toString()
            )
        )

        // launchWhenResumed holds the check until the activity is resumed, so result may stay
        // empty until then.
        activity.lifecycleScope.launchWhenResumed {
            ExpiryCheckCoroutine(
                loader,
                pickerSource,
                delay,
                activity,
                result
            )
        }
        return LoadState(StringDecoder.decode(byteArrayOf(), 124), -1, true, result.asFlow()
        )
    }
}
