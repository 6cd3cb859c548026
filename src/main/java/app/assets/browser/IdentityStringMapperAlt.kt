package app.assets.browser

/** Returns the given string unchanged. */
object IdentityStringMapperAlt : (String) -> CharSequence {

    override fun invoke(value: String): CharSequence {
        return value
    }
}
