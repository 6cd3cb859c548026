package app.log.events

import app.filter.model.AdPredicate

/**
 * The states an ad request moves through ([app.log.tagged.PageController] applies each once, errors every time),
 * with the state its callers are told ([predicate]); Idle until the first one. The item actions of
 * [app.sync.worker.WebResourceHelper.dispatchAction] go by ordinal: 3 resumes, 5 pauses, 8 destroys.
 * OnCreate: queued or begun; OnPause: an ad is ready; OnPageEnd: the load is over; OnResume: shown; OnStop: clicked;
 * OnDestroy: closed; OnPageStart: dropped (filtered out or turned away); OnRetry: timed out; OnSave: served from
 * the cache; OnError: failed; OnEmpty: no ad.
 */
enum class AdEvent(private val reported: AdPredicate?) {
    Idle(null),
    OnCreate(AdPredicate.STARTED),
    OnPageEnd(AdPredicate.LOADED),
    OnResume(AdPredicate.SHOWN),
    OnStop(AdPredicate.CLICKED),
    OnPause(AdPredicate.LOADED),
    OnSave(AdPredicate.LOADED),
    OnRetry(AdPredicate.FAILED),
    OnDestroy(AdPredicate.CLOSED),
    OnPageStart(AdPredicate.SKIPPED),
    OnError(AdPredicate.FAILED),
    OnEmpty(AdPredicate.NOT_FOUND);

    fun predicate(): AdPredicate? = reported
}
