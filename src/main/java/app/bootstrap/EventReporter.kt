package app.bootstrap

/** Reports one app event to the analytics adapters. */
object EventReporter {
    @JvmStatic
    fun report(event: String) {
        AnalyticsBridge.report(event)
    }
}
