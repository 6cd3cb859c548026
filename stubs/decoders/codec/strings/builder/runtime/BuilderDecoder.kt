// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package codec.strings.builder.runtime

fun decodeWithBuilder(bytes: ByteArray, key: Int, builder: StringBuilder): String =
    builder.append(String(bytes, Charsets.UTF_8)).toString()
