/*
 * Gson-mapped pair of rank and delay text. As a data class it derives equals, hashCode and copy
 * from both fields.
 */
package app.network.model

import app.codec.builder.support.BuilderStringDecryptor
import app.codec.text.crypto.decodeAndDecrypt
import com.google.gson.annotations.SerializedName as JsonKey
import com.text.codec.runtime.StringDecoder

data class RankDelay(
    @field:JsonKey("rank") val rank: String,
    @field:JsonKey("delay") val delay: String
) {
    override fun toString(): String {
        // Builds the label-and-rank prefix, then hands delay and a closing ')' to the helper,
        // which finishes the string.
        return BuilderStringDecryptor.appendValueAndBuild(
            StringBuilder()
                .append(decodeAndDecrypt(byteArrayOf(), 44)).append(rank)
                .append(StringDecoder.decode(byteArrayOf(), 103)),
            delay,
            ')'
        )
    }
}
