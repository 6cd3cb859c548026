/*
 * Holds one day's almanac entry as nine nullable strings that Gson fills from JSON under the keys
 * in each JsonKey annotation, since callers cannot set any field. Equality and hashing cover all
 * nine fields, and toString builds a labelled text of them.
 */
package app.calendar.almanac.model

import com.google.gson.annotations.SerializedName as JsonKey
import app.support.crypto.text.segment.SegmentDecoder
import app.support.outline.builder.StringBuilderSupport
import com.obfuscator.strings.runtime.StringDecoder
import java.io.Serializable

class AlmanacInfo : Serializable {

    @JsonKey("yinli")
    var lunarDate: String? = null
        /**
         * The setter is private, so the value can come only from Gson's reflective field access or
         * from code inside this class.
         */
        private set

    @JsonKey("jishen")
    private var luckyGods: String? = null

    @JsonKey("wuxing")
    private var fiveElements: String? = null

    @JsonKey("chongsha")
    private var clashes: String? = null

    @JsonKey("baiji")
    private var taboos: String? = null

    @JsonKey("yangli")
    private var solarDate: String? = null

    @JsonKey("yi")
    private var suitable: String? = null

    @JsonKey("xiongshen")
    private var unluckyGods: String? = null

    @JsonKey("ji")
    var avoid: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlmanacInfo) return false

        // Compares all nine fields with ==, which is content equality for String? and treats two
        // nulls as equal; a new field must be added here and in hashCode alike.
        if (suitable != other.suitable) return false
        if (lunarDate != other.lunarDate) return false
        if (fiveElements != other.fiveElements) return false
        if (luckyGods != other.luckyGods) return false
        if (solarDate != other.solarDate) return false
        if (taboos != other.taboos) return false
        if (clashes != other.clashes) return false
        if (unluckyGods != other.unluckyGods) return false
        if (avoid != other.avoid) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same nine fields with the 31 multiplier, null counting as 0; if only
        // suitable is set, with hash h, the result is h times 31 to the eighth power, wrapping on
        // Int overflow.
        var result = suitable?.hashCode() ?: 0
        result = 31 * result + (lunarDate?.hashCode() ?: 0)
        result = 31 * result + (fiveElements?.hashCode() ?: 0)
        result = 31 * result + (luckyGods?.hashCode() ?: 0)
        result = 31 * result + (solarDate?.hashCode() ?: 0)
        result = 31 * result + (taboos?.hashCode() ?: 0)
        result = 31 * result + (clashes?.hashCode() ?: 0)
        result = 31 * result + (unluckyGods?.hashCode() ?: 0)
        result = 31 * result + (avoid?.hashCode() ?: 0)
        return result
    }

    /**
     * The chain appends eight fields; avoid goes to StringBuilderSupport.finishWithString along
     * with the builder and a closing parenthesis.
     */
    override fun toString(): String {
        // Field labels are stored encrypted and decoded at runtime
        return StringBuilderSupport.finishWithString(
            StringBuilder()
                .append(SegmentDecoder.decryptText(byteArrayOf(), 39))
                .append(suitable)
                .append(SegmentDecoder.decryptText(byteArrayOf(), 81))
                .append(lunarDate)
                .append(SegmentDecoder.decryptText(byteArrayOf(), 46))
                .append(fiveElements)
                .append(SegmentDecoder.decryptText(byteArrayOf(), 107))
                .append(luckyGods)
                .append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 25))
                .append(solarDate)
                .append(SegmentDecoder.decryptText(byteArrayOf(), 11))
                .append(taboos)
                .append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 56))
                .append(clashes)
                .append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 160))
                .append(unluckyGods)
                .append(SegmentDecoder.decryptText(byteArrayOf(), 182)),
            avoid,
            ')'
        )
    }
}
