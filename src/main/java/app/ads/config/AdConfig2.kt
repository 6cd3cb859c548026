/*
 * Gson-mapped ad settings: an SDK type, per-network credentials, news-ad switches kept as text,
 * and video and message fields. The parsing getters turn the text switches into numbers with fixed
 * fallbacks, and the sdkType checks pick which network applies. The companion holds decoded
 * constants and no-op deprecated entry points for Java callers.
 */
package app.ads.config

import app.payload.model.AppCredentials
import app.payload.model.AppIdHolder
import com.google.gson.annotations.SerializedName as JsonKey
import app.support.crypto.strings.impl.StringCipher
import app.support.text.BuilderStringDecryptor
import com.shared.strings.codec.StringDecoder

class AdConfig2 {
    @JsonKey("sdkType")
    var sdkType = ""

    /**
     * The private setters leave Gson's reflective writes as the only way to fill the network
     * credentials, so Kotlin callers can only read them.
     */
    @JsonKey("baidu")
    var baiduConfig: AppCredentials? = null
        private set

    @JsonKey("tt")
    var ttConfig: AppIdHolder? = null
        private set

    /**
     * The news settings stay as strings, as they arrive in the JSON, and are read through the
     * parsing getters below.
     */
    @JsonKey("useNewsAd")
    var useNewsAd: String = StringCipher.decode(byteArrayOf(), 148)

    @JsonKey("newsFirstAd")
    var newsFirstAd: String = StringCipher.decode(byteArrayOf(), 69)

    @JsonKey("newsAdInterval")
    var newsAdInterval: String = StringCipher.decode(byteArrayOf(), 200)

    @JsonKey("newsFont")
    var newsFont: String = StringCipher.decode(byteArrayOf(), 169)

    @JsonKey("appid")
    var appId = ""

    @JsonKey("code")
    var code = ""

    @JsonKey("appkey")
    var appKey = ""

    @JsonKey("list_msg")
    var listMsg = ""
    @LegacyConfigKey("s1") var primaryTag = ""
    @LegacyConfigKey("t1") var secondaryTag = ""
    @JsonKey("video_back")
    var videoBack = ""
    @JsonKey("video_base")
    var videoBase = ""
    @JsonKey("related_msg")
    var relatedMsg = ""

    // Each check compares sdkType with an encoded SDK identifier
    fun isSdkType1(): Boolean =  sdkType == StringCipher.decode(byteArrayOf(), 180)
    fun isSdkType2(): Boolean = sdkType == StringDecoder.decode(byteArrayOf(), 154)
    fun isSdkType3(): Boolean =  sdkType == StringDecoder.decode(byteArrayOf(), 103)

    /**
     * True only when the text parses to 1: "1" gives true, "2" gives false, and unparsable text
     * such as "yes" becomes 0 and gives false.
     */
    fun useNewsAdValue(): Boolean = (useNewsAd.toIntOrNull()?:0) == 1

    /**
     * Unparsable text falls back to 1, so "4" gives 4 and "x" gives 1; the interval getter falls
     * back to 3 and the font getter to 1 in the same way.
     */
    fun getNewsFirstAdValue(): Int = newsFirstAd.toIntOrNull()?:1

    fun getNewsAdIntervalValue(): Int = newsAdInterval.toIntOrNull()?:3

    fun getNewsFontValue(): Int = newsFont.toIntOrNull()?:1

    /**
     * The labels come from decoded constants, and the last label, newsFont and the closing ']' go
     * to appendAndBuild instead of being appended here.
     */
    override fun toString(): String =
        BuilderStringDecryptor.TextBuilder.appendAndBuild(
            StringBuilder()
                .append(StringCipher.decode(byteArrayOf(), 165)).append(sdkType)
                .append(StringCipher.decode(byteArrayOf(), 169)).append(appId)
                .append(StringCipher.decode(byteArrayOf(), 72)).append(useNewsAd)
                .append(StringDecoder.decode(byteArrayOf(), 243)).append(newsFirstAd)
                .append(StringCipher.decode(byteArrayOf(), 35)).append(newsAdInterval)
                .append(StringCipher.decode(byteArrayOf(), 30)), newsFont, ']')

    companion object {

        // @JvmField exposes these decoded values to Java as plain static fields.
        @JvmField
        val AppContext =   StringDecoder.decode(byteArrayOf(), 112)

        @JvmField
        val Level2 =   StringDecoder.decode(byteArrayOf(), 113)

        @JvmField
        val NativeAdPresenter =   StringCipher.decode(byteArrayOf(), 211)

        // These have empty bodies, so every call does nothing, and @JvmStatic keeps them callable
        // from Java as static methods.
        @JvmStatic
        @Deprecated("no use")
        fun deprecatedBaidu() {}

        @JvmStatic
        @Deprecated("no use")
        fun deprecatedAppKey() {}

        @JvmStatic
        @Deprecated("no use")
        fun deprecatedPlatform() {}

        @JvmStatic
        @Deprecated("no use")
        fun deprecatedChannel() {}

        @JvmStatic
        @Deprecated("no use")
        fun deprecatedSdkType() {}

        @JvmStatic
        @Deprecated("no use")
        fun deprecatedCategory() {}

        @JvmStatic
        @Deprecated("no use")
        fun deprecatedInterval() {}

        @JvmStatic
        @Deprecated("no use")
        fun deprecatedUseNewsAd() {}

        @JvmStatic
        @Deprecated("no use")
        fun deprecatedVideoBack() {}
    }
}
