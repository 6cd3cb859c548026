package O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database

import android.content.Context
import android.content.SharedPreferences
import app.core.AppHolder

/** Small values read and written at once, by key, in a preferences file of their own (usable from the start-up on). */
object PreferenceStore {
    /** Callers reach the object as `PreferenceStore.instance`. */
    val instance: PreferenceStore get() = this

    private val prefs: SharedPreferences
        get() = AppHolder.getApplication().getSharedPreferences("preference_store", Context.MODE_PRIVATE)

    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    fun getLong3(key: String, defValue: Long): Long = getLong(key, defValue)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getInt3(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
