/*
 * Holds a wind direction and a speed parsed from JSON as private doubles. Neither has a getter, so
 * callers reach them only through toString, equals and hashCode.
 */
package airquality.model

import com.google.gson.annotations.SerializedName as JsonKey
import com.strings.runtime.codec.StringDecoder
import app.codec.StringCodec

/**
 * WindInfo
 *
 * 风力和风向数据模型。
 * 用于表示风的速度和方向信息。
 */
class WindInfo {
    @JsonKey("direction")
    private var direction: Double = 0.0

    @JsonKey("speed")
    private var speed: Double = 0.0

    override fun toString(): String = StringDecoder.decode(byteArrayOf(), 111) + direction +
        StringCodec.decodeAndDecrypt(byteArrayOf(), 246) + speed + ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindInfo) return false

        // Directions are compared as raw doubles, not as angles, so 360.0 and 0.0 count as
        // different.
        if (!direction.equals(other.direction)) return false
        if (!speed.equals(other.speed)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = direction.hashCode()
        result = 31 * result + speed.hashCode()
        return result
    }
}
