/*
 * Pairs a type string with a value string, and toString wraps both in decoded labels plus a
 * closing parenthesis.
 */
package app.navigation.request

import app.codec.decodeAndDecrypt
import com.strings.codec.util.StringDecoder

data class TypedValue2(
    val type: String,
    val value: String
) {
    override fun toString(): String =
        "${decodeAndDecrypt(byteArrayOf(), 84)}$type${StringDecoder.decode(byteArrayOf(), 151)}$value)"
}
