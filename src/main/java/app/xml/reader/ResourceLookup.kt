/*
 * Looks up a named resource in the context's own package, reads it as a string and converts it to
 * a boolean or int where asked. Any failure returns a fallback instead of throwing: an empty
 * string, false or -1.
 */
package app.xml.reader

import android.content.Context
import app.codec.strings.cipher.impl.StringCipher
import com.text.decode.support.StringDecoder

object ResourceLookup {

    fun getString(ctx: Context, label: String): String {
        return try {
            val resources = ctx.resources
            // getIdentifier gives 0 for an unknown name, so getString(0) throws and the catch
            // returns an empty string.
            val id = resources.getIdentifier(label, StringDecoder.decode(byteArrayOf(), 158), ctx.packageName)
            resources.getString(id)
        } catch (e: Exception) {
            ""
        }
    }


    fun getBoolean(context: Context, key: String): Boolean {
        try {
            val resources = context.resources
            val id = resources.getIdentifier(key, StringDecoder.decode(byteArrayOf(), 158), context.packageName)
            // toBoolean is true only for "true" in any letter case; any other text gives false.
            return resources.getString(id).toBoolean()
        } catch (e: Exception) {
            return false
        }
    }

    fun getInt(context: Context, key: String): Int {
        try {
            val resources = context.resources

            val id = resources.getIdentifier(key, StringCipher.decodeAndDecrypt(byteArrayOf(), 78), context.packageName)
            val v = resources.getString(id)
            val i = v.toIntOrNull()
            i?.let { return it }
        } catch (e: Exception) {
        }
        // Reached both when the lookup throws and when the text is not a decimal integer, so a
        // stored -1 looks the same as a failure.
        return -1
    }
}
