/*
 * Declares reads and writes of small typed values under string keys, plus removing one key or
 * clearing all. Primitive and string reads take the value to return when none is stored, with
 * getString defaulting to empty; byte, Parcelable and Serializable reads take no default and
 * return a nullable value.
 */
package app.prefs

import android.os.Parcelable
import java.io.Serializable

/** A key-value store of small values. */
interface KvStore {
    fun getBoolean(key: String, defValue: Boolean): Boolean
    fun getFloat(key: String, defValue: Float): Float
    fun getInt(key: String, defValue: Int): Int
    fun getLong(key: String, defValue: Long): Long
    fun getString(key: String, defValue: String = ""): String
    fun getDouble(key: String, defValue: Double): Double
    fun getBytes(key: String): ByteArray?
    fun <T : Parcelable?> getParcelable(key: String, type: Class<T>): T?
    fun <T : Serializable?> getSerializable(key: String, type: Class<T>): T?
    fun putBoolean(key: String, value: Boolean)
    fun putFloat(key: String, value: Float)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putString(key: String, value: String)
    fun putDouble(key: String, value: Double)
    fun putBytes(key: String, value: ByteArray)
    fun putParcelable(key: String, value: Parcelable)
    fun putSerializable(key: String, value: Serializable)
    fun remove(key: String)
    fun clear()
}
