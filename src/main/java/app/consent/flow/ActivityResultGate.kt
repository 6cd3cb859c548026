package app.consent.flow

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.info.ResultCallback

internal class ActivityResultGate(
    private val callback: ResultCallback<Boolean>,
    private val activity: FragmentActivity,
) : (Int?) -> Unit {

    override fun invoke(resultCode: Int?) = onResult(resultCode)

    fun onResult(resultCode: Int?) {
        if (resultCode == Activity.RESULT_OK) {
            callback.accept(true)
        } else {
            PermissionHelper.checkAttemptLimit(activity, callback)
        }
    }
}
