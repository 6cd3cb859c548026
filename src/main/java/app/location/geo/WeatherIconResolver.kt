/*
 * Maps a weather code string to the drawable resource ID of its icon. The key for each branch is
 * produced at call time by StringDecoder.decode or StringCipher.decodeAndDecrypt, and the input is
 * compared against these keys in order. An input that matches no branch gets R.drawable.kqt, which
 * is also the first branch's icon.
 */
package app.location.geo

import androidx.annotation.DrawableRes

import app.codec.strings.cipher.core.impl.StringCipher
import com.text.codec.core.StringDecoder
import com.cxt.bdjyyb.R

object WeatherIconResolver {
    @DrawableRes
    @JvmStatic
    fun getWeatherIconRes(weatherCode: String): Int {
        // when tests branches from top to bottom with equals and stops at the first match, so keys
        // are decoded only up to the matching branch, and where two branches yield an equal key
        // only the earlier one can be chosen.
        return when (weatherCode) {
            // A branch that lists two comma-separated keys matches when the input equals either
            // one.
            StringDecoder.decode(byteArrayOf(), 255), StringCipher.decodeAndDecrypt(byteArrayOf(), 45) -> R.drawable.kqt
            StringDecoder.decode(byteArrayOf(), 92) -> R.drawable.u4a
            StringDecoder.decode(byteArrayOf(), 100) -> R.drawable.k8c
            StringDecoder.decode(byteArrayOf(), 11) -> R.drawable.gdi
            StringCipher.decodeAndDecrypt(byteArrayOf(), 167) -> R.drawable.elp
            StringDecoder.decode(byteArrayOf(), 137) -> R.drawable.iak
            StringDecoder.decode(byteArrayOf(), 16) -> R.drawable.x1x
            StringDecoder.decode(byteArrayOf(), 178) -> R.drawable.p4c
            StringDecoder.decode(byteArrayOf(), 61) -> R.drawable.afy
            StringDecoder.decode(byteArrayOf(), 171) -> R.drawable.bxy
            StringDecoder.decode(byteArrayOf(), 138) -> R.drawable.r32
            StringCipher.decodeAndDecrypt(byteArrayOf(), 198) -> R.drawable.h4l
            StringDecoder.decode(byteArrayOf(), 252) -> R.drawable.mz7
            StringCipher.decodeAndDecrypt(byteArrayOf(), 43), StringCipher.decodeAndDecrypt(byteArrayOf(), 167) -> R.drawable.ovr
            StringCipher.decodeAndDecrypt(byteArrayOf(), 111) -> R.drawable.w2p
            StringCipher.decodeAndDecrypt(byteArrayOf(), 114) -> R.drawable.w70
            StringCipher.decodeAndDecrypt(byteArrayOf(), 122) -> R.drawable.bpz
            StringCipher.decodeAndDecrypt(byteArrayOf(), 141) -> R.drawable.eak
            else -> R.drawable.kqt // 默认图标
        }
    }
}
