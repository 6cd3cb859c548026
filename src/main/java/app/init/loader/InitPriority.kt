package app.init.loader

/** Run order of the start-up modules: logging first, then the app holder, storage and the SDKs. */
enum class InitPriority(val value: Int) {
    LOG(100),
    DEFAULT(50),
    STORAGE(40),
    powerConnected(10);

    companion object {
        @JvmStatic
        fun priority(): Int = DEFAULT.value
    }
}
