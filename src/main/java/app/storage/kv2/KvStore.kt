/*
 * Serves as one shared key-value store that passes each boolean and string read and write to an
 * MMKV-backed store. The shared instance is built on the first get() call, and the delegate on the
 * first read or write.
 */
package app.storage.kv2

import com.app.text.codec.StringDecoder

class KvStore : CallOptions {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls build only one delegate.
     */
    val delegate: CallOptions by lazy {
        MmkvStore()
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        return delegate.getBoolean(key, default)
    }

    override fun getString(key: String, default: String): String {
        return delegate.getString(key, default)
    }

    override fun putString(key: String, value: String) {
        delegate.putString(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        delegate.putBoolean(key, value)
    }

    companion object {
        private val instance2 = lazy { KvStore() }

        init {
            // The decoded value is not used here.
            StringDecoder.decode(byteArrayOf(), 50)
        }

        @JvmStatic
        fun get(): KvStore {
            return instance2.value
        }
    }
}
