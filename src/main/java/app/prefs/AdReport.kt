/*
 * Gives Java and Kotlin callers static access to the one shared key-value store. Each function
 * passes its key, and its value or default, unchanged to PrefsStore.get(). Reads and writes from
 * any caller therefore reach the same single PrefsStore instance. This object keeps no state of
 * its own.
 */
package app.prefs

import android.os.Parcelable
import java.io.Serializable

object AdReport {
    @JvmStatic
    fun getBytes(key: String): ByteArray {
        return PrefsStore.get().getBytes(key)
    }

    @JvmStatic
    fun putFloat(key: String, value: Float) {
        PrefsStore.get().putFloat(key, value)
    }

    @JvmStatic
    fun getFloat2(key: String, defValue: Float): Float {
        return PrefsStore.get().getFloat(key, defValue)
    }

    @JvmStatic
    fun getDouble(key: String, defValue: Double): Double {
        return PrefsStore.get().getDouble(key, defValue)
    }

    @JvmStatic
    fun putBytes(key: String, value: ByteArray) {
        PrefsStore.get().putBytes(key, value)
    }

    @JvmStatic
    fun putDouble(key: String, value: Double) {
        PrefsStore.get().putDouble(key, value)
    }

    /**
     * The Class argument goes to the store unchanged to name the expected type, and the result is
     * nullable.
     */
    @JvmStatic
    fun <T : Parcelable?> getParcelable(key: String, type: Class<T>): T? {
        return PrefsStore.get().getParcelable(key, type)
    }

    @JvmStatic
    fun getLong2(key: String, defValue: Long): Long {
        return PrefsStore.get().getLong(key, defValue)
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        PrefsStore.get().putInt(key, value)
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        PrefsStore.get().putString(key, value)
    }

    @JvmStatic
    fun getInt2(key: String, defValue: Int): Int {
        return PrefsStore.get().getInt(key, defValue)
    }

    @JvmStatic
    fun putSerializable(key: String, value: Serializable) {
        PrefsStore.get().putSerializable(key, value)
    }

    @JvmStatic
    fun putParcelable(key: String, value: Parcelable) {
        PrefsStore.get().putParcelable(key, value)
    }

    /**
     * Clears the one shared store, so keys written through PrefsStore.get() directly are dropped
     * as well.
     */
    @JvmStatic
    fun clear() {
        PrefsStore.get().clear()
    }

    /**
     * Removes the key from the same shared store that the put functions write to.
     */
    @JvmStatic
    fun remove2(key: String) {
        PrefsStore.get().remove(key)
    }

    @JvmStatic
    fun getBoolean2(key: String, defValue: Boolean): Boolean {
        return PrefsStore.get().getBoolean(key, defValue)
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        PrefsStore.get().putLong(key, value)
    }

    @JvmStatic
    fun <T : Serializable?> getSerializable(key: String, type: Class<T>): T? {
        return PrefsStore.get().getSerializable(key, type)
    }

    @JvmStatic
    fun getString2(key: String, defValue: String): String {
        return PrefsStore.get().getString(key, defValue)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        PrefsStore.get().putBoolean(key, value)
    }
}
