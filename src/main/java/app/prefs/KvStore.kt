package app.prefs

import android.os.Parcelable
import java.io.Serializable

/** A key-value store of preferences: plain values, bytes, and objects kept as JSON. */
interface KvStore {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getFloat(key: String, defaultValue: Float): Float
    fun getInt(key: String, defaultValue: Int): Int
    fun getLong(key: String, defaultValue: Long): Long
    fun getString(key: String, defaultValue: String = ""): String
    fun getDouble(key: String, defaultValue: Double): Double
    fun getBytes(key: String): ByteArray?
    fun <T : Serializable?> getSerializable(key: String, c: Class<T>): T?
    fun <T : Parcelable?> getParcelable(key: String, c: Class<T>): T?
    fun putBoolean(key: String, value: Boolean)
    fun putFloat(key: String, value: Float)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putString(key: String, value: String)
    fun putDouble(key: String, value: Double)
    fun putBytes(key: String, value: ByteArray)
    fun putSerializable(key: String, value: Serializable)
    fun putParcelable(key: String, value: Parcelable)
    fun remove(key: String)
    fun clear()
}
