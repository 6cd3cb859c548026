/*
 * Holds two private readings keyed chn and usa in the JSON. They have no getters, so they surface
 * only through toString, equals and hashCode.
 */
package airquality.model

import com.google.gson.annotations.SerializedName as JsonKey
import com.strings.runtime.codec.StringDecoder
import app.codec.StringCodec

/**
 * RegionalValues
 *
 * 区域空气质量值模型（美国和中国标准）。
 */
class RegionalValues {
    @JsonKey("chn")
    private var chn: Double = 0.0

    @JsonKey("usa")
    private var usa: Double = 0.0

    override fun toString(): String = StringCodec.decodeAndDecrypt(byteArrayOf(), 237) + chn +
        StringDecoder.decode(byteArrayOf(), 38) + usa + ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionalValues) return false

        if (!chn.equals(other.chn)) return false
        if (!usa.equals(other.usa)) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: chn 0.0 and usa 1.0 give 0 first, then 31*0 plus 1.0's hash of 1072693248,
        // which is 1072693248.
        var result = chn.hashCode()
        result = 31 * result + usa.hashCode()
        return result
    }
}
