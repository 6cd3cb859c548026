package app.init.loader

/** Run order of the start-up modules: the app holder first (the others read it), then logging, storage and the SDKs. */
enum class InitPriority(val value: Int) {
    DEFAULT(100),
    LOG(90),
    STORAGE(80),
    powerConnected(10);

    companion object {
        @JvmStatic
        fun priority(): Int = DEFAULT.value
    }
}
