package app.ads.lifecycle

/** What happened to an ad unit: the states [StatusDispatcher] maps, which [LifecycleAdLoader] dispatches to its callbacks. */
enum class AdEventType {
    STARTED,
    LOADED,
    SHOWN,
    CLICKED,
    CLOSED,
    FAILED,
    NOT_FOUND,
}
