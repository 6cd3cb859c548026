package app.sync.notify

import app.codec.text.cipher.impl.StringCipher
import app.core.main.feature.ads.AdReport
import app.sync.backoff.BaseTask

class PendingNotifier : BaseTask() {
    override fun getTag(): String = StringCipher.decodeAndDecrypt(byteArrayOf(), 161)

    override fun getDelay(attempt: Int): Long = AdReport.instance.timeoutMillis

    override fun shouldRetry(): Boolean {
        return AdReport.instance.isDebugMode() &&
                AdReport.instance.entries.isNotEmpty()
    }

    override suspend fun doWork(): Boolean {
        // Publish the type of the top entry, if there is one
        val top = AdReport.instance.findTopEntry()
        if (top != null) {
            AdReport.instance.status.postValue(top.item.type)
        }
        return true
    }

    companion object {
        @JvmField
        val logTag = StringCipher.decodeAndDecrypt(byteArrayOf(), 252)
    }
}
