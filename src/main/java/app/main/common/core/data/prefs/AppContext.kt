/*
 * Wraps one private SharedPreferences file for typed key-value reads and writes, opened lazily
 * from AppHolder's application. Each write goes through editWith, which opens an editor, applies
 * the change and saves it with apply(). Each put method returns the value it stored. putObject
 * stores objects as JSON strings made by the provider's Gson.
 */
package app.main.common.core.data.prefs

import android.content.Context
import android.content.SharedPreferences
import app.core.AppHolder
import com.google.gson.Gson
import com.guard.strings.codec.StringDecoder

object AppContext {

    private val preferences: SharedPreferences by lazy {
        AppHolder.getApplication().getSharedPreferences(StringDecoder.decode(byteArrayOf(), 42), Context.MODE_PRIVATE)
    }

    /**
     * Fetched from the provider on each access instead of being cached here.
     */
    private val gson: Gson
        get() = AppHolder.getContextProvider().getGson()

    fun putString(key: String, value: String): String {
        editWith { it.putString(key, value) }
        return value
    }

    fun getString(key: String): String {
        // A missing key reads as an empty string, never null.
        return getPrefs().getString(key, "") ?: ""
    }

    // Booleans are stored as 0/1 ints.
    fun putBoolean(key: String, value: Boolean): Boolean {
        editWith { it.putInt(key, if (value) 1 else 0) }
        return value
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        // Any nonzero stored int reads as true. The default is mapped to 0 or 1 so it follows the
        // same rule.
        return getPrefs().getInt(key, if (defaultValue) 1 else 0) != 0
    }

    fun delete(key: String): Boolean {
        editWith { it.remove(key) }
        // Always returns true. It does not report whether the key existed.
        return true
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return getPrefs().getLong(key, defaultValue)
    }

    fun putInt(key: String, value: Int): Int {
        editWith { it.putInt(key, value) }
        return value
    }

    fun putLong(key: String, value: Long): Long {
        editWith { it.putLong(key, value) }
        return value
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return getPrefs().getInt(key, defaultValue)
    }

    fun putObject(key: String, value: Any): String {
        // CharSequences are stored as their plain text, not JSON-encoded, so a String is saved
        // without added quotes.
        val json = if (value is CharSequence) value.toString() else gson.toJson(value)
        return putString(key, json)
    }

    private fun getPrefs(): SharedPreferences = preferences

    private fun edit(): SharedPreferences.Editor = getPrefs().edit()

    private inline fun editWith(block: (SharedPreferences.Editor) -> Unit) {
        val editor = edit()
        block(editor)
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the change.
        editor.apply()
    }
}
