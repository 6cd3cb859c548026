/*
 * Collects app-wide helpers in one singleton: route lookups through ArouterApi, thirty decoded
 * string constants, a shared extras map and a path-joining routine. Registry.lookup and navigate
 * make the same build(path).navigation() call; the first returns the raw result, the second casts
 * it to the caller's type. putExtra and getExtra use one lazily created map, so a value stored
 * anywhere can be read anywhere later in the process.
 */
package app.databinding.base

import app.codec.decodeAndDecrypt
import app.router.core.api.launcher.ArouterApi
import com.text.codec.util.StringDecoder

object NavigationRouter {

    /** Services found by their route path. */
    object Registry {
        fun lookup(path: String): Any? = ArouterApi.getInstance().build(path).navigation()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> navigate(path: String): T {
        // T is erased, so this cast is not checked here; a wrong type shows up as
        // ClassCastException where the caller uses the result.
        return ArouterApi.getInstance().build(path).navigation() as T
    }

    @JvmField val constantKey01 = decodeAndDecrypt(byteArrayOf(), 223)
    @JvmField val constantKey02 = decodeAndDecrypt(byteArrayOf(), 102)
    @JvmField val constantKey03 = StringDecoder.decode(byteArrayOf(), 10)
    @JvmField val constantKey04 = decodeAndDecrypt(byteArrayOf(), 108)
    @JvmField val constantKey05 = decodeAndDecrypt(byteArrayOf(), 5)
    @JvmField val constantKey06 = decodeAndDecrypt(byteArrayOf(), 47)
    @JvmField val constantKey07 = StringDecoder.decode(byteArrayOf(), 170)
    @JvmField val constantKey08 = decodeAndDecrypt(byteArrayOf(), 82)
    @JvmField val constantKey09 = StringDecoder.decode(byteArrayOf(), 167)
    @JvmField val constantKey10 = decodeAndDecrypt(byteArrayOf(), 131)
    @JvmField val constantKey11 = decodeAndDecrypt(byteArrayOf(), 42)
    @JvmField val constantKey12 = StringDecoder.decode(byteArrayOf(), 162)
    @JvmField val constantKey13 = StringDecoder.decode(byteArrayOf(), 109)
    @JvmField val constantKey14 = decodeAndDecrypt(byteArrayOf(), 39)
    @JvmField val constantKey15 = decodeAndDecrypt(byteArrayOf(), 35)
    @JvmField val constantKey16 = StringDecoder.decode(byteArrayOf(), 252)
    @JvmField val constantKey17 = StringDecoder.decode(byteArrayOf(), 219)
    @JvmField val constantKey18 = decodeAndDecrypt(byteArrayOf(), 31)
    @JvmField val constantKey19 = StringDecoder.decode(byteArrayOf(), 214)
    @JvmField val constantKey20 = StringDecoder.decode(byteArrayOf(), 65)
    @JvmField val constantKey21 = StringDecoder.decode(byteArrayOf(), 27)
    @JvmField val constantKey22 = decodeAndDecrypt(byteArrayOf(), 71)
    @JvmField val constantKey23 = StringDecoder.decode(byteArrayOf(), 178)
    @JvmField val constantKey24 = decodeAndDecrypt(byteArrayOf(), 240)
    @JvmField val constantKey25 = decodeAndDecrypt(byteArrayOf(), 24)
    @JvmField val constantKey26 = decodeAndDecrypt(byteArrayOf(), 135)
    @JvmField val constantKey27 = StringDecoder.decode(byteArrayOf(), 85)
    @JvmField val constantKey28 = StringDecoder.decode(byteArrayOf(), 214)
    @JvmField val constantKey29 = decodeAndDecrypt(byteArrayOf(), 18)
    @JvmField val constantKey30 = StringDecoder.decode(byteArrayOf(), 53)

    /**
     * The map is built on the first access to extras, not when the object is created.
     */
    private val extrasLazy = lazy { mutableMapOf<String, Any>() }
    val extras: MutableMap<String, Any> by extrasLazy

    fun putExtra(key: String, value: Any) {
        extras[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getExtra(key: String): T {
        // A missing key gives null; a stored value of another type fails at the caller, as in
        // navigate.
        return extras[key] as T
    }

    // Concatenates the non-empty segments, dropping one trailing separator from each.
    fun joinPathSegments(vararg segments: String?): String {
        if (segments.isEmpty()) return ""

        return buildString {
            segments.forEach { segment ->
                if (!segment.isNullOrEmpty()) {
                    val s =
                        if (segment.endsWith(decodeAndDecrypt(byteArrayOf(), 237)) && segment.length > 1) {
                            segment.substring(0, segment.length - 1)
                        } else {
                            segment
                        }
                    append(s)
                }
            }
        }
    }

}
