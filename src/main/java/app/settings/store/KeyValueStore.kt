package app.settings.store

/**
 * Turns a link's page address into the router path that opens it: the address itself when it is a router path
 * ("/group/name"), nothing otherwise.
 */
class KeyValueStore private constructor() {

    fun resolve(url: String, title: String, callback: (String) -> Unit) {
        val route = if (url.startsWith("/") && url.indexOf('/', 1) > 1) url else ""
        callback(route)
    }

    companion object {
        private val shared by lazy { KeyValueStore() }

        @JvmStatic
        fun get(): KeyValueStore = shared
    }
}
