/*
 * Holds year, month, day and weekday, which CalendarStore fills with a 1-based month and 0-based
 * weekday; the data class supplies equality, hashing and copy over these mutable fields.
 */
package app.calendar.almanac.model

import app.support.crypto.text.segment.SegmentDecoder
import app.support.outline.builder.StringBuilderSupport
import com.obfuscator.strings.runtime.StringDecoder

data class CalendarDate(
    var year: Int,
    var month: Int,
    var day: Int,
    var week: Int
) {

    /**
     * Week is not appended in the chain but passed to StringBuilderSupport.finishWithInt with a
     * closing parenthesis.
     */
    override fun toString(): String {
        // Field labels are stored encrypted and decoded at runtime
        return StringBuilderSupport.finishWithInt(
            StringBuilder()
                .append(SegmentDecoder.decryptText(byteArrayOf(), 246))
                .append(year)
                .append(SegmentDecoder.decryptText(byteArrayOf(), 70))
                .append(month)
                .append(SegmentDecoder.decryptText(byteArrayOf(), 32))
                .append(day)
                .append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 140)),
            week,
            ')'
        )
    }

    companion object
}
