package app.storage.kv2

/**
 * The key-value store the app keeps its settings in ([KvStore] hands the calls to [MmkvStore]).
 */
interface CallOptions {
    fun getBoolean(key: String, default: Boolean): Boolean

    fun getString(key: String, default: String): String

    fun putString(key: String, value: String)

    fun putBoolean(key: String, value: Boolean)
}
