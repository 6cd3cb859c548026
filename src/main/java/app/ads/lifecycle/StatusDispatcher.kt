/*
 * Maps each tagged download result to a handler call carrying the fixed cacheKey, a matching
 * AdEventType and the result's value. Seven predicates are mapped one-to-one onto same-named event
 * types.
 */
package app.ads.lifecycle

import app.page.base.Tagged
import app.filter.model.AdPredicate
import app.filter.model.DownloadTask2
import app.info.ResultCallback

class StatusDispatcher(
    private val cacheKey: String,
    private val handler: (String, AdEventType, DownloadTask2?) -> Unit
) : ResultCallback<Tagged<DownloadTask2>?> {

    override fun accept(result: Tagged<DownloadTask2>?) {
        // Both are null when result is null.
        val predicate = result?.meta
        val value = result?.value
        // Predicates are matched by identity; a null result or any unlisted predicate calls no
        // handler.
        when {
            predicate === AdPredicate.STARTED -> handler(cacheKey, AdEventType.STARTED, value)
            predicate === AdPredicate.LOADED -> handler(cacheKey, AdEventType.LOADED, value)
            predicate === AdPredicate.SHOWN -> handler(cacheKey, AdEventType.SHOWN, value)
            predicate === AdPredicate.CLICKED -> handler(cacheKey, AdEventType.CLICKED, value)
            predicate === AdPredicate.CLOSED -> handler(cacheKey, AdEventType.CLOSED, value)
            predicate === AdPredicate.FAILED -> handler(cacheKey, AdEventType.FAILED, value)
            predicate === AdPredicate.NOT_FOUND -> handler(cacheKey, AdEventType.NOT_FOUND, value)
        }
    }
}
