package app.ads.service

/** The type of the ad the pipeline last took from its cache to show. */
class AdMetrics private constructor() {
    private var lastType = 0

    fun setPriority(type: Int) {
        lastType = type
    }

    fun getPriority(): Int = lastType

    companion object {
        private val shared by lazy { AdMetrics() }

        @JvmStatic
        fun instance(): AdMetrics = shared
    }
}
