/*
 * Funnels ad requests through one process-wide queue into per-ad-unit load controllers. enqueue
 * and enqueueFirst signal OnCreate on the request, queue it and drain the queue at once. Draining
 * runs each request through the configured filters. A request that passes goes to the
 * AdLoadController keyed by its adData value; one that fails is signalled with OnPageStart. All
 * callers share the queue and the controller map, and this class creates map entries on demand but
 * never removes them.
 */
package ads.scheduler

import ads.session.AdController
import app.ads.service.ConfigManager
import app.lifecycle.binding.ThreadSafeQueue
import app.log.config.ConfigStore
import app.log.core.Logger3
import app.log.events.AdEvent
import com.text.codec.core.StringDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class AdScheduler private constructor() {

    /**
     * Holds one controller per ad unit, keyed by the adData value and filled only through
     * getOrCreateEntry.
     */
    private val adUnitEntries = ConcurrentHashMap<String, AdLoadController>()
    private val pendingRequests = ThreadSafeQueue<AdController>()
    private var draining = AtomicBoolean(false)

    private fun getOrCreateEntry(ad: AdController): AdLoadController? {
        val adUnitId = ad.adData.value
        // An empty unit id yields null, so callers skip the ad: it is not dispatched and
        // containsRequest finds it only while it is still queued.
        if (adUnitId.isEmpty()) return null
        // The lock makes lookup-then-insert atomic, so two threads asking for the same new id
        // share one controller.
        return synchronized(this) {
            adUnitEntries[adUnitId] ?: AdLoadController(adUnitId).also {
                adUnitEntries[adUnitId] = it
            }
        }
    }

    private fun passesFilters(ad: AdController): Boolean {
        // The first filter whose apply returns true rejects the request; with no filters
        // configured, every request passes.
        val rejectionFilter = ConfigManager.instance.filters.firstOrNull { it.apply(ad.adData) }
        if (rejectionFilter != null) {
            Logger3.log(
                ConfigStore.instance,
                StringDecoder.decode(byteArrayOf(), 118),
                StringDecoder.decode(byteArrayOf(), 31) + ad.adData + "]"
            )
            return false
        }
        return true
    }

    private fun dispatchToEntry(ad: AdController) {
        val entry = getOrCreateEntry(ad)
        entry?.addAd(ad)
    }

    // A drain already in progress picks up newly queued requests itself.
    @Synchronized
    private fun drainQueue() {
        // The monitor is reentrant, so this flag is what stops a nested call on the draining
        // thread from starting a second loop.
        if (draining.get()) return
        draining.set(true)
        while (true) {
            val ad = pendingRequests.poll() ?: break
            if (passesFilters(ad)) {
                dispatchToEntry(ad)
            } else {
                // Rejected requests are told so through OnPageStart instead of reaching a
                // controller.
                ad.load(AdEvent.OnPageStart, "")
            }
        }
        draining.set(false)
    }

    fun enqueue(ad: AdController) {
        val priorityAd = ad
        // OnCreate is signalled before the request is queued, so it comes before the filter
        // outcome.
        priorityAd.load(AdEvent.OnCreate, "")
        pendingRequests.enqueue(priorityAd)
        drainQueue()
    }

    fun containsRequest(ad: AdController): Boolean {
        if (ad in pendingRequests) return true
        // Looks up the unit's controller, creating an empty one if none exists yet.
        val entry = getOrCreateEntry(ad)
        return entry?.containsAd(ad) == true
    }

    fun remove(ad: AdController) {
        pendingRequests.remove(ad)
        val entry = getOrCreateEntry(ad)
        entry?.removeAd(ad)
    }

    fun enqueueFirst(ad: AdController) {
        val priorityAd = ad
        priorityAd.load(AdEvent.OnCreate, "")
        // Same as enqueue except that the request is added with push rather than enqueue.
        pendingRequests.push(priorityAd)
        drainQueue()
    }

    companion object {
        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), 147)
        /**
         * lazy defaults to synchronized initialisation, so concurrent first reads of instance get
         * one scheduler.
         */
        private val instanceLazy = lazy { AdScheduler() }

        val instance: AdScheduler
            get() = instanceLazy.value
    }
}
