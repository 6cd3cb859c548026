/*
 * Registers itself for two actions on the application context, with an atomic flag so that
 * repeated register or unregister calls have no effect. onReceive switches on the intent action.
 * One branch reads a long id extra and, if it is positive, logs it and has DownloadHelper query
 * and show that download's status. Another branch logs a warning for a positive id, and a third
 * action is matched and ignored. Action names, extra keys and log texts all come from decoding
 * calls.
 */
package app.download.task

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.codec.decodeAndDecrypt
import app.util.log.Logger2
import com.protection.strings.codec.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

class ConnectivityReceiver(context: Context) : BroadcastReceiver() {
    /**
     * Unregistering must use the same context that registered the receiver, so both calls go
     * through this one application context.
     */
    private val appContext = context.applicationContext
    private val registered = AtomicBoolean(false)

    fun register() {
        // Only the first call after construction or unregister flips the flag, so a receiver is
        // never registered twice.
        if (registered.compareAndSet(false, true)) {
            val filter = IntentFilter().apply {
                addAction(decodeAndDecrypt(byteArrayOf(), 214))
                addAction(decodeAndDecrypt(byteArrayOf(), 116))
            }
            appContext.registerReceiver(this, filter)
        }
    }

    fun unregister() {
        // The call is skipped when not registered, because unregisterReceiver throws
        // IllegalArgumentException for an unknown receiver.
        if (registered.compareAndSet(true, false)) {
            appContext.unregisterReceiver(this)
        }
    }

    fun eventTracker() = Logger2.getLogger(decodeAndDecrypt(byteArrayOf(), 95))

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        // With no else branch, any other action falls through and does nothing.
        when (intent.action) {
            StringDecoder.decode(byteArrayOf(), 30) -> {
                // A missing extra yields -1, so the id > 0 check skips absent ids as well as
                // non-positive ones.
                val id = intent.getLongExtra(StringDecoder.decode(byteArrayOf(), 0), -1L)
                if (id > 0) {
                    eventTracker().info(StringDecoder.decode(byteArrayOf(), 8) + id)
                    val status = DownloadHelper.queryDownloadStatus(id)
                    DownloadHelper.showStatusResult(id, status)
                }
            }
            decodeAndDecrypt(byteArrayOf(), 71) -> {
                val id = intent.getLongExtra(StringDecoder.decode(byteArrayOf(), 245), -1L)
                if (id > 0) {
                    eventTracker().warn(StringDecoder.decode(byteArrayOf(), 251) + id)
                }
            }
            // Recognized action that is deliberately left unhandled.
            StringDecoder.decode(byteArrayOf(), 58) -> Unit
        }
    }
}
