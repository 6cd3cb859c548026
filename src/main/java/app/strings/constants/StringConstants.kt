package app.strings.constants

/** Constant values the start-up report sends; their text is hidden in the tree and isn't written here. */
object StringConstants {
    object TertiaryStrings {
        const val tertiaryString13: String = ""
    }
}
