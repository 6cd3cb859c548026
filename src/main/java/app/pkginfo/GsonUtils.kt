/*
 * Wraps Gson conversion in extension functions that create a new Gson on each call, print any
 * exception's stack trace and return null instead of throwing.
 */
package app.pkginfo

import com.google.gson.Gson

import java.lang.reflect.Type

object GsonUtils {

    fun Any.toJson3(): String? {
        return try {
            Gson().toJson(this)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun <T> String.fromJson3(clazz: Class<T>): T? {
        return try {
            Gson().fromJson(this, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Takes a Type rather than a Class so that generic targets, such as parameterized lists, can
     * be described.
     */
    fun <T> String.fromJsonType(type: Type): T? {
        return try {
            Gson().fromJson(this, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
