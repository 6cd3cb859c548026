/*
 * Holds a set of string flags read from configuration and answers yes/no questions about them.
 * Fields carry Gson serialized names or a LegacyConfigKey annotation, and all are var, so they can
 * be changed after parsing. Every check compares one field against a string that TextDecoder or
 * StringDecoder produces on each call. How null and empty values are treated differs from check to
 * check.
 */
package app.ads.config

import app.codec.TextDecoder
import com.google.gson.annotations.SerializedName as JsonKey
import com.app.strings.codec.StringDecoder

/**
 * tool, n1 and o1 have no default, so every constructor call must pass them; the r, c and z
 * defaults come from the decoders when those arguments are omitted.
 */
data class ApkInfoCache(
    @JsonKey("tool") var tool: String?,
    @LegacyConfigKey("n1") var n1: String?,
    @LegacyConfigKey("o1") var o1: String?,
    @JsonKey("phone") var phone: String? = "",
    @JsonKey("ggl") var ggl: String? = "",
    @JsonKey("ccy") var ccy: String? = "",
    @JsonKey("wd") var wd: String? = "",
    @JsonKey("lottery") var lottery: String? = "",
    @JsonKey("yx") var yx: String? = "",
    @LegacyConfigKey("p1") var p1: String? = "",
    @JsonKey("csy") var csy: String? = "",
    @JsonKey("r_enable") var rEnable: String? = TextDecoder.decode(byteArrayOf(), 66),
    @JsonKey("r_enable2") var rEnable2: String? = StringDecoder.decode(byteArrayOf(), 100),
    @JsonKey("r_report") var rReport: String? = StringDecoder.decode(byteArrayOf(), 168),
    @JsonKey("c_enable") var cEnable: String? = StringDecoder.decode(byteArrayOf(), 131),
    @JsonKey("z_enable") var zEnable: String = StringDecoder.decode(byteArrayOf(), 88),
    @JsonKey("z_actType") var zActType: String = StringDecoder.decode(byteArrayOf(), 140),
) {

    /**
     * A null value counts as disabled, as does the decoded value.
     */
    val isREnableDisabled: Boolean
        get() = rEnable.let { it == null || it == TextDecoder.decode(byteArrayOf(), 5) }

    val isREnable2Disabled: Boolean
        get() = rEnable2.let { it == null || it == StringDecoder.decode(byteArrayOf(), 30) }

    /**
     * These checks use ==, so a null field is compared with null-safe equality and does not throw.
     */
    fun isPhoneMatch() = phone == TextDecoder.decode(byteArrayOf(), 245)
    fun isGoogleMatch() = ggl == TextDecoder.decode(byteArrayOf(), 153)
    fun isCurrencyMatch() = ccy == TextDecoder.decode(byteArrayOf(), 49)
    fun iswdMatch() = wd == StringDecoder.decode(byteArrayOf(), 104)
    fun islotteryMatch() = lottery == StringDecoder.decode(byteArrayOf(), 14)

    // A missing or empty value counts as a match.
    fun isMarketingMatch() = yx
        .let { it.isNullOrEmpty() || it == StringDecoder.decode(byteArrayOf(), 59) }

    /**
     * Only n1 and p1 are checked; o1 is read only by toString.
     */
    fun isFirstCodeMatch() = n1 == TextDecoder.decode(byteArrayOf(), 33)
    fun isThirdCodeMatch() = p1 == StringDecoder.decode(byteArrayOf(), 174)

    // An empty value never matches.
    fun iscsyMatch() = csy
        .let { !it.isNullOrEmpty() && it == StringDecoder.decode(byteArrayOf(), 197) }

    fun isToolMatch() = tool == StringDecoder.decode(byteArrayOf(), 215)
    fun isCEnableMatch() = cEnable
        .let { !it.isNullOrEmpty() && it == TextDecoder.decode(byteArrayOf(), 204) }

    /**
     * This test is inverted: any value other than the decoded one counts as on, and zEnable is
     * non-null, so there is no null case.
     */
    fun isZEnableOn() = zEnable != StringDecoder.decode(byteArrayOf(), 150)
    fun isRReportMatch() = rReport
        .let { !it.isNullOrEmpty() && it == StringDecoder.decode(byteArrayOf(), 73) }

    /**
     * Ten fields are printed; wd and the r, c and z flags are left out, and a null field prints as
     * the text null.
     */
    override fun toString() = "${TextDecoder.decode(byteArrayOf(), 81)}$tool" +
            "${TextDecoder.decode(byteArrayOf(), 156)}$n1" +
            "${StringDecoder.decode(byteArrayOf(), 141)}$o1" +
            "${TextDecoder.decode(byteArrayOf(), 49)}$phone" +
            "${StringDecoder.decode(byteArrayOf(), 11)}$lottery" +
            "${StringDecoder.decode(byteArrayOf(), 132)}$ggl" +
            "${StringDecoder.decode(byteArrayOf(), 9)}$ccy" +
            "${TextDecoder.decode(byteArrayOf(), 252)}$yx" +
            "${TextDecoder.decode(byteArrayOf(), 54)}$p1" +
            "${TextDecoder.decode(byteArrayOf(), 214)}$csy"
}
