// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.text.build

fun appendDecoded(bytes: ByteArray, key: Int, builder: StringBuilder, value: Any?): String {
    builder.append(String(bytes, Charsets.UTF_8)).append(value)
    return builder.toString()
}

fun appendDecodedInt(bytes: ByteArray, key: Int, builder: StringBuilder, value: Any?): String {
    builder.append(String(bytes, Charsets.UTF_8)).append(value)
    return builder.toString()
}

fun appendDecodedIntToString(bytes: ByteArray, key: Int, builder: StringBuilder, value: Any?): String {
    builder.append(String(bytes, Charsets.UTF_8)).append(value)
    return builder.toString()
}

fun appendDecodedToString(bytes: ByteArray, key: Int, builder: StringBuilder, value: Any?): String {
    builder.append(String(bytes, Charsets.UTF_8)).append(value)
    return builder.toString()
}
