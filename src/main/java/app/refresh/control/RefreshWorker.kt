/*
 * Background task that hands control back to RefreshController when its delay expires, running
 * refresh on the main thread.
 */
package app.refresh.control

import app.sync.backoff.BaseTask
import app.codec.decodeAndDecrypt
import app.util.log.Logger2
import com.strings.decoder.runtime.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshWorker : BaseTask() {
    override fun getTag(): String {
        return StringDecoder.decode(ByteArray(0), 130)
    }
    override suspend fun doWork(): Boolean {
        Logger2.log(decodeAndDecrypt(ByteArray(0), 108))

        // refresh is posted to the main thread and not awaited, so doWork returns true before it
        // runs.
        GlobalScope.launch(Dispatchers.Main){
            RefreshController.refresh()
        }
        return true
    }

    override fun getDelay(i: Int): Long {
        return 0
    }

    override fun shouldRetry(): Boolean {
        return false
    }

}
