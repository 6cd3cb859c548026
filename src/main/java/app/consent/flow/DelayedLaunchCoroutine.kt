package app.consent.flow

import androidx.fragment.app.FragmentActivity
import app.info.ResultCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun delayedLaunch(
    timeout: Long,
    activity: FragmentActivity,
    callback: ResultCallback<Boolean>,
    fallback: ResultCallback<Boolean>
) {
    delay(timeout)
   MainScope().launch {
        actionDispatch(activity, timeout, callback, fallback)
    }
}
