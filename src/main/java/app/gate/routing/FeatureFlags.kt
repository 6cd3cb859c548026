package app.gate.routing

/** The app's live feature switches. */
class FeatureFlags private constructor() {
    companion object {
        private val holder by lazy { FeatureFlags() }

        @JvmStatic
        fun getInstance(): FeatureFlags = holder
    }
}
