/*
 * Implements the store on one MMKV instance opened in multi-process mode, so other processes of
 * the app share the same data. The instance opens on first use.
 */
package app.storage.kv2

import app.codec.decodeAndDecrypt
import com.app.text.codec.StringDecoder
import com.tencent.mmkv.MMKV

class MmkvStore : CallOptions {

    val mmkv: MMKV by lazy {
        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), 68), MMKV.MULTI_PROCESS_MODE)
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        return mmkv.decodeBool(key, default)
    }

    override fun getString(key: String, default: String): String {
        // MMKV can return null here, so the given default is applied again to keep the result
        // non-null.
        return mmkv.decodeString(key, default) ?: default
    }

    override fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    companion object {
        init {
            // The decoded value is not used here.
            decodeAndDecrypt(byteArrayOf(), 142)
        }
    }
}
