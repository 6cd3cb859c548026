/*
 * Wraps Gson serialization and parsing, building a new Gson on every call. When Gson throws, it
 * prints the stack trace and returns null, so callers must handle null for bad input.
 */
package app.crypto.support

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonHelper {
    /** Callers reach the object as `GsonHelper.instance`. */
    val instance: GsonHelper get() = this

    fun toJson2(`object`: Any): String? {
        try {
            return Gson().toJson(`object`)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun <T> fromJson2(s: String, type: Class<T>): T? {
        try {
            return Gson().fromJson(s, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Takes a reflect Type so that generic targets, such as parameterized lists, can be parsed.
     */
    fun <T> fromJsonType(s: String, type: Type): T? {
        try {
            return Gson().fromJson<T>(s, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
