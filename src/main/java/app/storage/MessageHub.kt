/*
 * Runs one background handler thread that routes each message to the consumer registered for its
 * what code. Consumers live in a single map keyed by what: registering again replaces the earlier
 * consumer, and cancel removes both pending messages and the consumer. Messages with no consumer
 * are ignored.
 */
package app.storage

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import androidx.core.util.Consumer
import com.strings.codec.runtime.StringDecoder
import java.util.HashMap

object MessageHub {

    private val consumers = HashMap<Int, Consumer<Message>>()

    private val threadLazy: Lazy<HandlerThread>
    private fun getThread(): HandlerThread = threadLazy.value

    private val handler: Handler

    init {
        val lazy = lazy {
            HandlerThread(StringDecoder.decode(byteArrayOf(), 248)).apply { start() }
        }
        threadLazy = lazy
        // Reading the looper here creates and starts the lazy thread as soon as MessageHub is
        // first used.
        val looper = getThread().looper
        handler = Handler(looper, ::dispatchMessage)
    }

    fun registerConsumer(what: Int, consumer: Consumer<Message>) {
        consumers[what] = consumer
    }

    // The consumer re-sends its own message, so the callback repeats every delayMs until cancel().
    fun scheduleCallback(what: Int, delayMs: Long, onComplete: Consumer<Boolean>) {
        registerConsumer(what) { msg ->
            onComplete.accept(true)
            sendEmptyDelayed(what, delayMs)
        }
        sendEmptyDelayed(what, delayMs)
    }

    fun send(msg: Message) {
        handler.sendMessage(msg)
    }

    fun sendDelayed(msg: Message, delayMs: Long) {
        handler.sendMessageDelayed(msg, delayMs)
    }

    fun sendEmpty(what: Int) {
        handler.sendEmptyMessage(what)
    }

    fun sendEmptyDelayed(what: Int, delayMs: Long) {
        handler.sendEmptyMessageDelayed(what, delayMs)
    }

    fun sendObject(what: Int, msg: Any) {
        handler.obtainMessage(what, msg).sendToTarget()
    }

    fun cancel(what: Int) {
        handler.removeMessages(what)
        consumers.remove(what)
    }

    /**
     * Unlike cancel, this leaves the registered consumer in place, so a later send with this what
     * still reaches it.
     */
    fun cancelIfPending(what: Int) {
        if (handler.hasMessages(what)) handler.removeMessages(what)
    }

    private fun dispatchMessage(msg: Message): Boolean {
        val consumer = consumers[msg.what]
        consumer?.accept(msg)
        // Returning false lets Handler fall through to its own handleMessage, which this plain
        // Handler does not override.
        return false
    }
}
