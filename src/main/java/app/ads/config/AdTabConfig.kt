/*
 * Gson model for up to four ad tabs, each a TabItem holding an ad type and its SDK identifiers.
 * Gson fills tab1 through tab4 from matching keys and leaves absent ones null. TabItem defines
 * value equality over four of its fields, with a hashCode built from the same four, so items can
 * be compared or used as hash keys. The companion strings are decoded once, when the class is
 * initialized.
 */
package app.ads.config

import app.codec.builder.support.BuilderStringDecryptor
import app.codec.text.crypto.decodeAndDecrypt
import com.google.gson.annotations.SerializedName as JsonKey
import com.text.codec.runtime.StringDecoder

class AdTabConfig {
    companion object {
        @JvmField
        val spillDeferredH: String = StringDecoder.decode(byteArrayOf(), 31)

        @JvmField
        val spillDeferredF: String = StringDecoder.decode(byteArrayOf(), 160)

        @JvmField
        val spillDeferredE: String = StringDecoder.decode(byteArrayOf(), 225)

        @JvmField
        val LoadCityCoroutine: String = decodeAndDecrypt(byteArrayOf(), 255)

        @JvmField
        val powerConnected: String = decodeAndDecrypt(byteArrayOf(), 136)

        @JvmField
        val spillDeferredD: String = decodeAndDecrypt(byteArrayOf(), 23)
    }

    @field:JsonKey("tab1")
    var tab1: TabItem? = null

    @field:JsonKey("tab2")
    var tab2: TabItem? = null

    @field:JsonKey("tab3")
    var tab3: TabItem? = null

    @field:JsonKey("tab4")
    var tab4: TabItem? = null

    class TabItem {
        @field:JsonKey("type")
        var type: String = ""

        @field:JsonKey("sdkType")
        var sdkType: String = ""

        @field:JsonKey("sdkAppid")
        var sdkAppid: String = ""

        @field:JsonKey("sdkCode")
        var sdkCode: String = ""

        /**
         * Gson reads this property from the key "promoteld" exactly as written, not from the
         * property name promoteId.
         */
        @field:JsonKey("promoteld")
        var promoteId: String = ""

        // promoteId is not part of equality.
        override fun equals(other: Any?): Boolean {
            return if (other is TabItem) {
                type == other.type &&
                    sdkType == other.sdkType &&
                    sdkAppid == other.sdkAppid &&
                    sdkCode == other.sdkCode
            } else {
                // Any argument that is not a TabItem goes to Any.equals, which compares identity,
                // so the result is false.
                super.equals(other)
            }
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier fold over the fields that equals compares. For example, field
            // hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810. Int overflow wraps silently.
            var result = type.hashCode()
            result = 31 * result + sdkType.hashCode()
            result = 31 * result + sdkAppid.hashCode()
            result = 31 * result + sdkCode.hashCode()
            return result
        }

        override fun toString(): String {
            val builder = StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 129))
                .append(type)
                .append(StringDecoder.decode(byteArrayOf(), 251))
                .append(sdkType).append(StringDecoder.decode(byteArrayOf(), 49))
                .append(sdkAppid).append(StringDecoder.decode(byteArrayOf(), 165))
                .append(sdkCode).append(StringDecoder.decode(byteArrayOf(), 237))
                .append(promoteId)
            return BuilderStringDecryptor.appendDecodedAndBuild(byteArrayOf(), 165, builder)
        }
    }
}
