/*
 * Persists one timestamp in the default MMKV store through a single, lazily created object, and
 * loadTimestamp returns 0 when nothing has been saved.
 */
package app.prefs.lifecycle

import app.codec.Base64Decoder
import com.tencent.mmkv.MMKV

class MmkvStore private constructor() {
    /**
     * MMKV must be initialized before first use, or the null result makes !! throw.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()!!

    fun saveTimestamp(timestamp: Long) {
        mmkv.encode(Base64Decoder.decodeAndDecrypt(byteArrayOf(), 46), timestamp)
    }

    fun loadTimestamp(): Long {
        return mmkv.decodeLong(Base64Decoder.decodeAndDecrypt(byteArrayOf(), 176), 0)
    }

    companion object {
        private val instanceLazy: Lazy<MmkvStore> =
            lazy { MmkvStore() }
        val instance: MmkvStore
            get() = instanceLazy.value
    }
}
