// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.support.security.strings.codec

fun decodeAndDecrypt(bytes: ByteArray, key: Int): String = String(bytes, Charsets.UTF_8)
