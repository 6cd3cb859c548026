package app.consent.flow

import app.ads.service.TabManager
import app.codec.decodeAndDecrypt
import app.filter.model.FilterSet
import app.info.ResultCallback
import app.info.StatusResult
import app.page.base.Tagged
import com.text.codec.core.StringDecoder
import app.codec.events.BuilderStringDecryptor.TextBuilder
import java.util.concurrent.atomic.AtomicBoolean

class ExpiringStateListener(
    private val timeout: Long,
    private val callback: ResultCallback<Boolean>,
    private val completed: AtomicBoolean
) : (StatusResult<FilterSet>) -> Boolean {

    override fun invoke(result: StatusResult<FilterSet>): Boolean {
        if (result.isSuccess) {
            val message = decodeAndDecrypt(byteArrayOf(), 14)
            val tag = decodeAndDecrypt(byteArrayOf(), 61)
            TextBuilder.logMessage(byteArrayOf(), 204, tag, message)
            TabManager.getInstance().fetchItem(StringDecoder.decode(byteArrayOf(), 151), timeout) { res: Tagged<*> ->
                handleFetched(completed, callback, res)
            }
        } else {
            callback.accept(true)
        }
        return true
    }

    companion object {
        private fun handleFetched(
            completed: AtomicBoolean,
            callback: ResultCallback<Boolean>,
            res: Tagged<*>
        ) {
            PermissionHelper.getPrefStore()
                .log(StringDecoder.decode(byteArrayOf(), 217) + res)
            // Only the states with ordinals 2 and 7 complete the wait, and only once
            val done = when (res.meta.ordinal) {
                2 -> true
                7 -> true
                else -> false
            }
            if (done && completed.compareAndSet(false, true)) {
                callback.accept(true)
            }
        }
    }
}
