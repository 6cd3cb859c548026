package app.consent.flow

import androidx.fragment.app.FragmentActivity
import app.codec.decodeAndDecrypt
import app.filter.model.AdPredicate
import app.info.ResultCallback
import app.ui.dialog.sheet.PromptLauncher
import com.text.codec.core.StringDecoder
import app.codec.events.BuilderStringDecryptor.TextBuilder

fun actionDispatch(
    activity: FragmentActivity,
    timeout: Long,
    callback: ResultCallback<Boolean>,
    fallback: ResultCallback<Boolean>
) {
    PromptLauncher.launchDefault(
        activity,
        StringDecoder.decode(byteArrayOf(), 51)
    ) { predEnum ->
        dispatchStep(activity, timeout, callback, fallback, predEnum)
    }
}

private fun dispatchStep(
    activity: FragmentActivity,
    timeout: Long,
    callback: ResultCallback<Boolean>,
    fallback: ResultCallback<Boolean>,
    predEnum: AdPredicate?
) {
    PermissionHelper.getPrefStore()
        .log(decodeAndDecrypt(byteArrayOf(), 247) + predEnum)
    when (predEnum) {
        AdPredicate.PRED_A -> {
            val message = decodeAndDecrypt(byteArrayOf(), 236)
            val tag = decodeAndDecrypt(byteArrayOf(), 50)
            TextBuilder.logEvent(byteArrayOf(), 126, tag, message)
        }
        AdPredicate.PRED_B,
        AdPredicate.PRED_C -> {
            PermissionHelper.checkSettingAndRun(activity, timeout, callback, fallback)
        }
        else -> {
            // remaining predicates and null need no action
        }
    }
}
