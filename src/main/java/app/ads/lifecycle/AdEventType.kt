package app.ads.lifecycle

/** What happened to an ad unit: the states [StatusDispatcher] maps and the events [LifecycleAdLoader] dispatches. */
enum class AdEventType {
    STARTED,
    LOADED,
    SHOWN,
    CLICKED,
    CLOSED,
    FAILED,
    NOT_FOUND,
    SHOW,
    SHOW_STARTED,
    CLICK,
    CLOSE,
    ERROR,
    REWARD,
    IMPRESSION,
}
