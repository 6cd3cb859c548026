package app.log.events

/** The lifecycle states [app.log.tagged.PageController] moves an ad request through; Idle until the first one. */
enum class AdEvent {
    Idle,
    OnCreate,
    OnResume,
    OnPageEnd,
    OnPause,
    OnStop,
    OnDestroy,
    OnPageStart,
    OnRetry,
    OnSave,
    OnError,
    OnEmpty,
}
