package O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database

import app.prefs.PrefsStore

/** Small values read and written at once, by key, in the app's preferences. */
object PreferenceStore {
    /** Callers reach the object as `PreferenceStore.instance`. */
    val instance: PreferenceStore get() = this

    private val store get() = PrefsStore.get()

    fun getString(key: String): String = store.getString(key, "")

    fun putString(key: String, value: String) = store.putString(key, value)

    fun getLong(key: String, defValue: Long): Long = store.getLong(key, defValue)

    fun getLong3(key: String, defValue: Long): Long = getLong(key, defValue)

    fun putLong(key: String, value: Long) = store.putLong(key, value)

    fun getInt3(key: String, defValue: Int): Int = store.getInt(key, defValue)

    fun putInt(key: String, value: Int) = store.putInt(key, value)

    fun getBoolean(key: String, defValue: Boolean): Boolean = store.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = store.putBoolean(key, value)
}
