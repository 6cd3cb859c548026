// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec

// Java and Kotlin callers reach the project's decodeAndDecrypt through this class name.
object Base64DecoderKt {
    @JvmStatic
    fun decodeAndDecrypt(src: ByteArray, str: Int): String = app.codec.decodeAndDecrypt(src, str)

    @JvmStatic
    fun decodeAndDecrypt2(bytes: ByteArray, key: Int): String = String(bytes, Charsets.UTF_8)

    @JvmStatic
    fun decode(bytes: ByteArray, key: Int): String = String(bytes, Charsets.UTF_8)

    @JvmStatic
    fun decodeString(bytes: ByteArray, key: Int): String = String(bytes, Charsets.UTF_8)
}
