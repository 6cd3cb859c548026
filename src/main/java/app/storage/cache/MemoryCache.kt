/*
 * Holds objects in a map guarded by a read-write lock, so lookups can share the lock while removal
 * and clearing hold it alone. Constructing the cache starts a background handler thread whose
 * looper drives the handler. The clear task empties the whole map under the write lock.
 */
package app.storage.cache

import android.os.Handler
import android.os.HandlerThread

import com.app.text.codec.StringDecoder

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class MemoryCache constructor() {
    
    private val cache: HashMap<Any, Any> = HashMap(0x10)
    private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()
    private val workerThreadLazy = lazy {
        HandlerThread(StringDecoder.decode(byteArrayOf(), 97)).apply { start() }
    }
    /**
     * Reading the lazy value here starts the thread during construction.
     */
    private val handler: Handler = Handler(workerThreadLazy.value.looper)
    private val clearTask: ClearTask = ClearTask()

    // Returns the cached value and removes it from the cache.
    fun take(key: Any): Any? {
        val value = lock.read { cache[key] }
        // A missing key skips the write lock entirely.
        if (value != null) {
            lock.write { cache.remove(key) }
        }
        return value
    }

    private inner class ClearTask : Runnable {
        override fun run() {
            lock.write { cache.clear() }
        }
    }

    companion object {
        @JvmStatic
        var instance: MemoryCache? = null
    }
}
