/*
 * Groups several index lists from a JSON payload. Four of them are untyped, private List<Any>
 * fields. ultraviolet is typed as List<IndexEntry> and is the only list readable outside. Each
 * list starts empty, so when Gson builds the object through the no-arg constructor, a key missing
 * from the JSON leaves an empty list.
 */
package airquality.model

import com.google.gson.annotations.SerializedName as JsonKey
import com.strings.runtime.codec.StringDecoder
import app.codec.StringCodec

/**
 * LifeIndexes
 *
 * 生活指数模型，包含各种生活相关指数列表。
 */
class LifeIndexes {
    @JsonKey("carWashing")
    private var carWashing: List<Any> = emptyList()

    @JsonKey("coldRisk")
    private var coldRisk: List<Any> = emptyList()

    @JsonKey("comfort")
    private var comfort: List<Any> = emptyList()

    @JsonKey("dressing")
    private var dressing: List<Any> = emptyList()

    @JsonKey("ultraviolet")
    var ultraviolet: List<IndexEntry> = emptyList()
        private set

    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 103) + carWashing +
            StringCodec.decodeAndDecrypt(byteArrayOf(), 143) + coldRisk +
            StringCodec.decodeAndDecrypt(byteArrayOf(), 26) + comfort +
            StringDecoder.decode(byteArrayOf(), 158) + dressing +
            StringDecoder.decode(byteArrayOf(), 25) + ultraviolet + ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LifeIndexes) return false

        // Lists are compared element by element in order, so the same entries in a different order
        // make two instances unequal.
        if (carWashing != other.carWashing) return false
        if (coldRisk != other.coldRisk) return false
        if (comfort != other.comfort) return false
        if (dressing != other.dressing) return false
        if (ultraviolet != other.ultraviolet) return false
        return true
    }

    override fun hashCode(): Int {
        // An empty list hashes to 1, so an instance with all five lists empty yields 1, 32, 993,
        // 30784 and finally 954305.
        var result = carWashing.hashCode()
        result = 31 * result + coldRisk.hashCode()
        result = 31 * result + comfort.hashCode()
        result = 31 * result + dressing.hashCode()
        result = 31 * result + ultraviolet.hashCode()
        return result
    }
}
