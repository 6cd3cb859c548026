/*
 * A task that publishes the type of AdReport's highest-priority entry to its status value. It asks
 * to retry only while debug mode is on and entries remain.
 */
package app.sync.notify

import app.codec.text.cipher.impl.StringCipher
import app.ads.service.AdReport
import app.sync.backoff.BaseTask

class PendingNotifier : BaseTask() {
    override fun getTag(): String = StringCipher.decodeAndDecrypt(byteArrayOf(), 161)

    /**
     * The attempt number is ignored, so every retry waits the same AdReport timeout.
     */
    override fun getDelay(attempt: Int): Long = AdReport.instance.getTimeoutMillis()

    override fun shouldRetry(): Boolean {
        return AdReport.instance.isDebugMode() &&
                AdReport.instance.getEntries().isNotEmpty()
    }

    override suspend fun doWork(): Boolean {
        // Publish the type of the top entry, if there is one
        val top = AdReport.instance.findHighestPriority()
        if (top != null) {
            AdReport.instance.getStatus().postValue(top.item.type)
        }
        // Returns true even when no entry exists and nothing is posted.
        return true
    }

    companion object {
        @JvmField
        val logTag = StringCipher.decodeAndDecrypt(byteArrayOf(), 252)
    }
}
