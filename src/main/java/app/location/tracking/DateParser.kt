/*
 * Turns date strings into Date values through one shared formatter, built once from a decoded
 * pattern and the device's default locale.
 */
package app.location.tracking

import android.annotation.SuppressLint
import app.codec.decodeAndDecrypt
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateParser {


    companion object {

        @SuppressLint("ConstantLocale")
        @JvmField
        val formatter = SimpleDateFormat(decodeAndDecrypt(byteArrayOf(), 190), Locale.getDefault())

        @JvmStatic
        fun parse(data: String): Date = try {
            // A null parse result or any thrown exception both yield Date(), so callers get the
            // current time instead of an error.
            formatter.parse(data) ?: Date()
        } catch (e: Exception) {
            Date()
        }
    }
}
