package app.ads.sdk.state.core

/** How a start-up step of the ad SDK ended. */
enum class Status {
    SUCCESS,
    FAILED
}
