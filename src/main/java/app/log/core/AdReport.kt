package app.log.core

/** Reaches the app's log facade. */
object AdReport {
    @JvmField
    val holder = Holder

    object Holder {
        fun instance(): Logger2 = Logger2.getInstance()
    }
}
