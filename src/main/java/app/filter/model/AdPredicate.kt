package app.filter.model

/** The state an ad request or prompt reached, as its callbacks report it. */
enum class AdPredicate {
    DEFAULT,
    LOADED,
    STARTED,
    OPENED,
    SHOWN,
    CLICKED,
    CLOSED,
    SKIPPED,
    FAILED,
    NOT_FOUND,
    UNAVAILABLE,
    DESTROYED,
    LoadCityCoroutine,
    preRoll,
    midAdPos,
    postRoll,
    PRED_A,
    PRED_B,
    PRED_C,
}
