/*
 * Turns failures into single-entry string maps. errorToMap picks a decoded key and value by
 * exception type, codeToMap stores an integer code as text, and messageToMap stores a message as
 * given. Each result is an androidx ArrayMap from arrayMapOf. The public and private strings are
 * decoded once, when the object first loads, while the mapping functions decode their keys on
 * every call.
 */
package app.network.model

import android.net.ParseException
import androidx.collection.arrayMapOf
import app.codec.text.crypto.decodeAndDecrypt
import com.text.codec.runtime.StringDecoder
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlin.jvm.JvmStatic
import org.json.JSONException

/**
 * Turns errors, codes and messages into single-entry maps.
 */
object ErrorMapper {
    @JvmField
    val loadedNames: String = StringDecoder.decode(byteArrayOf(), 206)

    @JvmField
    val max: String = decodeAndDecrypt(byteArrayOf(), 189)

    @JvmField
    val spillDeferredC: String = decodeAndDecrypt(byteArrayOf(), 3)

    @JvmField
    val midAdPos: String = StringDecoder.decode(byteArrayOf(), 33)

    private val reservedKey: String = decodeAndDecrypt(byteArrayOf(), 176)

    private val reservedLabel: String = StringDecoder.decode(byteArrayOf(), 228)

    private val reservedValue: String = decodeAndDecrypt(byteArrayOf(), 100)

    /**
     * Type checks run top to bottom and the first match wins. Anything unmatched falls to the
     * final branch, which has its own decoded key and value.
     */
    @JvmStatic
    fun errorToMap(e: Throwable): Map<String, String> {
        return if (e is RemoteConfigException) {
            arrayMapOf(
                StringDecoder.decode(byteArrayOf(), 27) to e.code.toString()
            )
        } else if (e is JsonParseException) {
            arrayMapOf(
                StringDecoder.decode(byteArrayOf(), 186) to StringDecoder.decode(byteArrayOf(), 109)
            )
        } else if (e is JSONException) {
            arrayMapOf(
                StringDecoder.decode(byteArrayOf(), 69) to decodeAndDecrypt(byteArrayOf(), 22)
            )
        } else if (e is ParseException) {
            arrayMapOf(
                StringDecoder.decode(byteArrayOf(), 155) to decodeAndDecrypt(byteArrayOf(), 76)
            )
        } else if (e is ConnectException) {
            arrayMapOf(
                decodeAndDecrypt(byteArrayOf(), 23) to StringDecoder.decode(byteArrayOf(), 45)
            )
        } else if (e is UnknownHostException) {
            arrayMapOf(
                decodeAndDecrypt(byteArrayOf(), 33) to StringDecoder.decode(byteArrayOf(), 193)
            )
        } else if (e is RemoteConfigException) {
            arrayMapOf(
                decodeAndDecrypt(byteArrayOf(), 80) to (decodeAndDecrypt(byteArrayOf(), 149) + e.code)
            )
        } else arrayMapOf(
            StringDecoder.decode(byteArrayOf(), 199) to decodeAndDecrypt(byteArrayOf(), 145)
        )
    }

    /**
     * For example, code 404 yields one entry whose value is "404".
     */
    @JvmStatic
    fun codeToMap(code: Int): Map<String, String> {
        return arrayMapOf(
            StringDecoder.decode(byteArrayOf(), 8) to code.toString()
        )
    }

    /**
     * The message becomes the single value unchanged, under one decoded key.
     */
    @JvmStatic
    fun messageToMap(error: String): Map<String, String> {
        return arrayMapOf(
            StringDecoder.decode(byteArrayOf(), 22) to error
        )
    }
}
