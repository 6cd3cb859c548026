/*
 * Polls a count from the TabManager holder until it turns positive or the time limit passes, then
 * writes a log line with the outcome and the last count. probe must run in a coroutine, and it
 * lets no read error or timeout propagate.
 */
package app.consent.flow

import app.ads.service.TabManager
import app.core.text.codec.decode.StringDecoder
import app.info.ResultCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout

// Polls the count until it is positive or the timeout runs out, logs the outcome and always reports true.
class TimedProbe(
    private val callback: ResultCallback<Boolean>,
    private val timeoutMillis: Long,
) {
    suspend fun probe() {
        val result = runCatching {
            withTimeout(timeoutMillis) {
                var latest = 0
                while (latest <= 0 && isActive) {
                    // A read that throws counts as 0, so the loop keeps polling instead of
                    // failing.
                    latest = runCatching {
                        TabManager.holder.instance().getCount(StringDecoder.decode(
                        byteArrayOf(),
                        162))
                    }.getOrDefault(0)
                    if (latest <= 0) {
                        delay(800)
                    }
                }
                latest
            }
        }
        // On timeout the result is a failure, so the log shows false and a count of 0.
        PermissionHelper.getPrefStore().info(buildString {
        append(StringDecoder.decode(
        byteArrayOf(),
        244))
        append(result.isSuccess)
        append(StringDecoder.decode(byteArrayOf(), 187))
        append(result.getOrDefault(0))
        append(']')
        })
        callback.accept(true)
    }
}
