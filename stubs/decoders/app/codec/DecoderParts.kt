// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec

fun appendDecoded(bytes: ByteArray, key: Int, builder: StringBuilder, value: Any?): String =
    builder.append(String(bytes, Charsets.UTF_8)).append(value).toString()

fun appendDecodedAlt(bytes: ByteArray, key: Int, builder: StringBuilder, value: Any?): String =
    builder.append(String(bytes, Charsets.UTF_8)).append(value).toString()

fun ByteArray.toDecrypt(key: Int): String = String(this, Charsets.UTF_8)

// A hidden string kept as text: handed back unchanged.
fun String.decodeAndDecrypt(): String = this
