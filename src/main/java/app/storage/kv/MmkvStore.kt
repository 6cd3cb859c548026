/*
 * Implements KvStore over one MMKV instance opened by ID on first use. Primitives, strings, byte
 * arrays and Parcelables map directly onto MMKV encode and decode calls. Serializable values are
 * stored as JSON strings through GsonHelper instead of MMKV's own encoding.
 */
package app.storage.kv

import android.os.Parcelable
import app.codec.StringDecoder
import app.crypto.support.GsonHelper
import app.prefs.KvStore
import com.tencent.mmkv.MMKV
import java.io.Serializable

class MmkvStore : KvStore {

    /**
     * The lazy delegate delays opening the instance until the first read or write, which must come
     * after MMKV.initialize.
     */
    private val mmkvLazy: MMKV by lazy { MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), 215)) }

    private fun getMmkv(): MMKV {
        return mmkvLazy
    }

    override fun putBoolean(key: String, value: Boolean) {
        getMmkv().encode(key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getMmkv().decodeBool(key, defaultValue)
    }

    override fun putInt(key: String, value: Int) {
        getMmkv().encode(key, value)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return getMmkv().decodeInt(key, defaultValue)
    }

    override fun putLong(key: String, value: Long) {
        getMmkv().encode(key, value)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return getMmkv().decodeLong(key, defaultValue)
    }

    override fun putFloat(key: String, value: Float) {
        getMmkv().encode(key, value)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return getMmkv().decodeFloat(key, defaultValue)
    }

    override fun putDouble(key: String, value: Double) {
        getMmkv().encode(key, value)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return getMmkv().decodeDouble(key, defaultValue)
    }

    override fun putString(key: String, value: String) {
        getMmkv().encode(key, value)
    }

    override fun getString(key: String, defaultValue: String): String {
        // MMKV can return null here, so the elvis operator guarantees a non-null result by falling
        // back to defaultValue.
        return getMmkv().decodeString(key, defaultValue) ?: defaultValue
    }

    override fun putBytes(key: String, value: ByteArray) {
        getMmkv().encode(key, value)
    }

    /**
     * No default is taken here, so callers must handle null for a missing key.
     */
    override fun getBytes(key: String): ByteArray? {
        return getMmkv().decodeBytes(key)
    }

    override fun <T : Parcelable?> getParcelable(key: String, c: Class<T>): T? {
        return getMmkv().decodeParcelable(key, c)
    }

    override fun putParcelable(key: String, value: Parcelable) {
        getMmkv().encode(key, value)
    }

    override fun <T : Serializable?> getSerializable(key: String, c: Class<T>): T? {
        // Reads back the JSON text written by putSerializable and parses it into the requested
        // class.
        val string = getString(key)
        return GsonHelper.instance.fromJson2(string, c)
    }

    override fun putSerializable(key: String, value: Serializable) {
        val toJson = GsonHelper.instance.toJson2(value)
        // A null or empty serialization result writes nothing, so any value already stored under
        // the key is left unchanged.
        if (!(toJson == null || toJson.isEmpty())) {
            putString(key, toJson)
        }
    }

    override fun remove(key: String) {
        getMmkv().remove(key)
    }

    override fun clear() {
        // clearAll removes every key in this MMKV instance, not only the keys written through this
        // class.
        getMmkv().clearAll()
    }

}
