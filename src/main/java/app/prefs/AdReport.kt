@file:JvmName("AdReport")

package app.prefs

import android.os.Parcelable
import java.io.Serializable

// Preference shortcuts over PrefsStore, as top-level functions.
    fun getBytes(key: String): ByteArray {
        return PrefsStore.get().getBytes(key)
    }

    fun putFloat(key: String, value: Float) {
        PrefsStore.get().putFloat(key, value)
    }

    fun getFloat2(key: String, defValue: Float): Float {
        return PrefsStore.get().getFloat(key, defValue)
    }

    fun getDouble(key: String, defValue: Double): Double {
        return PrefsStore.get().getDouble(key, defValue)
    }

    fun putBytes(key: String, value: ByteArray) {
        PrefsStore.get().putBytes(key, value)
    }

    fun putDouble(key: String, value: Double) {
        PrefsStore.get().putDouble(key, value)
    }

    fun <T : Parcelable?> getParcelable(key: String, type: Class<T>): T? {
        return PrefsStore.get().getParcelable(key, type)
    }

    fun getLong2(key: String, defValue: Long): Long {
        return PrefsStore.get().getLong(key, defValue)
    }

    fun putInt(key: String, value: Int) {
        PrefsStore.get().putInt(key, value)
    }

    fun putString(key: String, value: String) {
        PrefsStore.get().putString(key, value)
    }

    fun getInt2(key: String, defValue: Int): Int {
        return PrefsStore.get().getInt(key, defValue)
    }

    fun putSerializable(key: String, value: Serializable) {
        PrefsStore.get().putSerializable(key, value)
    }

    fun putParcelable(key: String, value: Parcelable) {
        PrefsStore.get().putParcelable(key, value)
    }

    fun clear() {
        PrefsStore.get().clear()
    }

    fun remove2(key: String) {
        PrefsStore.get().remove(key)
    }

    fun getBoolean2(key: String, defValue: Boolean): Boolean {
        return PrefsStore.get().getBoolean(key, defValue)
    }

    fun putLong(key: String, value: Long) {
        PrefsStore.get().putLong(key, value)
    }

    fun <T : Serializable?> getSerializable(key: String, type: Class<T>): T? {
        return PrefsStore.get().getSerializable(key, type)
    }

    fun getString2(key: String, defValue: String): String {
        return PrefsStore.get().getString(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        PrefsStore.get().putBoolean(key, value)
    }
