package app.consent.flow

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.info.ResultCallback

internal class ActivityResultRouter(
    private val callback: ResultCallback<Boolean>,
    private val activity: FragmentActivity
) : (Int?) -> Unit {

    override fun invoke(resultCode: Int?) {
        onResult(resultCode)
    }

    fun onResult(resultCode: Int?) {
        if (resultCode == null || resultCode != Activity.RESULT_OK) {
            PermissionHelper.checkAttemptLimit(activity, callback)
        } else {
            callback.accept(true)
        }
    }
}
