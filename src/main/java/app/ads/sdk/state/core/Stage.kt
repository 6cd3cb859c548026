package app.ads.sdk.state.core

/** The steps the ad SDK goes through at start-up, in order. */
enum class Stage {
    SDK_INIT,
    FETCH_PARAMS
}
