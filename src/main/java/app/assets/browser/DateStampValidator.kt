/*
 * Checks whether a string equals the app prefix, then today's date in a decoded pattern and the
 * default locale, then the app suffix.
 */
package app.assets.browser

import app.core.info.AppInfo
import com.strings.codec.core.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateStampValidator {

    fun isValidDateStamp(value: String): Boolean {
        // The pattern is decoded again on every call, and the date follows the device's current
        // clock and locale.
        val dateFormat = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 241), Locale.getDefault())
        val currentDate = dateFormat.format(Date())
        val expected = AppInfo.prefix() + currentDate + AppInfo.suffix()
        return value == expected
    }
}
