package app.gate.config

/** The launch options requests are built with, bound at start-up. */
class RequestBuilder private constructor() {
    var source: LaunchOptions? = null
        private set

    fun bindSource(options: LaunchOptions) {
        source = options
    }

    companion object {
        private val holder by lazy { RequestBuilder() }

        @JvmStatic
        fun getInstance(): RequestBuilder = holder
    }
}
