package app.agreement.dialog

/** Makes a text line of the prompt dialog's list: an entry titled (and keyed) by its text, without icon. */
object FieldAlias {
    fun wrap(text: String): MenuEntry = MenuEntry(0, text, "", text)
}
