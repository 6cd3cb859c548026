package app.support.outline.builder

/** Ends a toString() built in [builder]: appends the last field and the closing character. */
object StringBuilderSupport {
    @JvmStatic
    fun finishWithInt(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()

    @JvmStatic
    fun finishWithString(builder: StringBuilder, value: String?, end: Char): String = builder.append(value).append(end).toString()
}
