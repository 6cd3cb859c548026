package app.network.model

/** Resolves a config field's short code to the JSON key the remote config names for it (none when it names none). */
class StringKeyResolver private constructor() {

    fun lookup(code: String): String? = ConfigStore.getRawValue(code).takeIf { it.isNotEmpty() }

    companion object {
        @JvmStatic
        val instance = StringKeyResolver()
    }
}
