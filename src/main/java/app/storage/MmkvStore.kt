/*
 * Wraps one default MMKV instance as a typed key-value store, created when the object is first
 * used and initializing MMKV with the application if needed. Every read falls back to its default
 * while store is null, and writes, removals and clears are skipped then. put and getAny pick the
 * encode or decode call from the runtime type of the value or default. Values of unlisted types
 * are dropped on write, and the default is returned unread.
 */
package app.storage

import android.os.Parcelable
import app.lifecycle2.AppManager
import com.tencent.mmkv.MMKV
import java.util.Collections

object MmkvStore {

    var store: MMKV? = initStore()

    /**
     * defaultMMKV throws IllegalStateException before MMKV is initialized; the catch initializes
     * it with the application from AppManager and retries once, and an exception from the retry is
     * not caught.
     */
    private fun initStore(): MMKV? {
        return try {
            MMKV.defaultMMKV()
        } catch (e: IllegalStateException) {
            MMKV.initialize(AppManager.application)
            MMKV.defaultMMKV()
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return store?.decodeBool(key, defaultValue) ?: defaultValue
    }

    /**
     * Gives an empty array instead of null for a missing key or an absent store.
     */
    fun getBytes(key: String): ByteArray {
        return store?.decodeBytes(key) ?: ByteArray(0)
    }

    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        return store?.decodeDouble(key, defaultValue) ?: defaultValue
    }

    fun getFloat(key: String, defaultValue: Float = 0F): Float {
        return store?.decodeFloat(key, defaultValue) ?: defaultValue
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return store?.decodeInt(key, defaultValue) ?: defaultValue
    }

    fun getLong(key: String, defaultValue: Long = 0): Long {
        return store?.decodeLong(key, defaultValue) ?: defaultValue
    }

    fun getString(key: String, defaultValue: String = ""): String {
        return store?.decodeString(key, defaultValue) ?: defaultValue
    }

    /**
     * Unlike the other getters this returns null, and only when store is null; a missing key falls
     * back to the empty set passed as default.
     */
    fun getStringSet(key: String): Set<String>? {
        return store?.decodeStringSet(key, Collections.emptySet())
    }

    fun put(key: String, value: Any?) {
        when (value) {
            is Boolean -> store?.encode(key, value)
            is Int -> store?.encode(key, value)
            is Long -> store?.encode(key, value)
            is Float -> store?.encode(key, value)
            is Double -> store?.encode(key, value)
            is String -> store?.encode(key, value)
            is ByteArray -> store?.encode(key, value)
            else -> {
                // other types are ignored
            }
        }
    }

    fun remove(key: String) {
        store?.removeValueForKey(key)
    }

    fun clear() {
        store?.clearAll()
    }

    /**
     * The default's runtime type selects the getter, so getAny("k", 0) reads an Int and
     * getAny("k", 0L) reads a Long. A null default or an unlisted type returns the default unread,
     * and a ByteArray default is ignored in favour of an empty array.
     */
    fun <T> getAny(key: String, defaultValue: T): T {
        return when (defaultValue) {
            is Boolean -> getBoolean(key, defaultValue) as T
            is Int -> getInt(key, defaultValue) as T
            is Long -> getLong(key, defaultValue) as T
            is Float -> getFloat(key, defaultValue) as T
            is Double -> getDouble(key, defaultValue) as T
            is String -> getString(key, defaultValue) as T
            is ByteArray -> getBytes(key) as T
            else -> defaultValue
        }
    }

    /**
     * A null set returns early and leaves any stored value for the key unchanged.
     */
    fun putStringSet(key: String, set: Set<String>?) {
        if (set == null) {
            return
        }
        store?.encode(key, set)
    }

    /**
     * As with sets, a null parcelable is not written and does not remove the key.
     */
    fun <T : Parcelable> putParcelable(key: String, parcelable: T?) {
        if (parcelable == null) {
            return
        }
        store?.encode(key, parcelable)
    }

    fun <T : Parcelable> getParcelable(key: String, c: Class<T>): T? {
        return store?.decodeParcelable(key, c)
    }
}
