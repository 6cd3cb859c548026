package app.consent.flow

import android.app.Activity
import app.info.ResultCallback

internal class ResultOkCallback(
        private val callback: ResultCallback<Boolean>
) : (Int?) -> Unit {

    override fun invoke(resultCode: Int?) {
        onResult(resultCode)
    }

    fun onResult(resultCode: Int?) {
        if (resultCode != Activity.RESULT_OK) {
            callback.accept(false)
        } else {
            callback.accept(true)
        }
    }
}
