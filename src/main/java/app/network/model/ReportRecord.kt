/*
 * Holds one report record that Gson maps from JSON through the annotated keys, with decoded
 * default strings for most fields. It also gives two counter checks and a parse of the action type
 * that does not throw.
 */
package app.network.model

import app.codec.HiddenCipher
import com.google.gson.annotations.SerializedName as JsonKey
import com.text.codec.decode.StringDecoder

/**
 * 上报记录
 */
data class ReportRecord(
    @JsonKey("atCtr")
    var atCounter: String? = null,
    @JsonKey("atTime")
    var atTime: Long = 0,
	@JsonKey("reportCtr")
    var reportCounter: String? = HiddenCipher.decodeAndDecrypt(byteArrayOf(), 212),   //上报次数
    @JsonKey("actType")
    var actType: String = HiddenCipher.decodeAndDecrypt(byteArrayOf(), 166),     //行为类型
    @JsonKey("sfCtr")
    var sfCounter: String? = StringDecoder.decode(byteArrayOf(), 176),
    @JsonKey("scit")
    var scit: String? = HiddenCipher.decodeAndDecrypt(byteArrayOf(), 55)
) {

    /**
     * True only when atCounter equals the decoded reference string; Kotlin == makes a null
     * atCounter safe to test.
     */
    fun isAtCounterUnset(): Boolean = atCounter == StringDecoder.decode(byteArrayOf(), 26)
    fun isReportCounterUnset(): Boolean = reportCounter == HiddenCipher.decodeAndDecrypt(byteArrayOf(), 75)

    /**
     * 解析行为类型
     */
    fun parseActType(): Int = try {
        actType.toInt()
    } catch (e: Exception) {
        // Any failure, such as a non-numeric or empty actType, returns 0, so it cannot be told
        // apart from a real "0".
        0
    }
}
