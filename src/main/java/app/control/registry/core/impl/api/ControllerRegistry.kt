package app.control.registry.core.impl.api

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * Named controllers, one per name: a screen obtains its controller and marks the steps it starts.
 */
object ControllerRegistry {
    private val controllers = ConcurrentHashMap<String, Controller>()

    @JvmStatic
    fun obtain(name: String): Controller = controllers.getOrPut(name) { Controller(name) }

    class Controller(val name: String) {
        /** Steps started, in order, with the uptime each one started at. */
        val started = LinkedHashMap<String, Long>()

        fun start(step: String) {
            synchronized(started) { started[step] = SystemClock.elapsedRealtime() }
        }
    }
}
