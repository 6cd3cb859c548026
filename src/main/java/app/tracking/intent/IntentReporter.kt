/*
 * Reads string extras from an Intent and sends them to analytics through AnalyticsBridge, together
 * with a flag that says whether the current wallpaper belongs to this app. collectExtras does the
 * shared work and returns a map that the intent-based methods then use. reportIntentData,
 * reportIntentParams and trackIntentWithListeners drop entries whose value is null and send the
 * rest under different event names. trackIntentCommonParams instead passes the map to
 * EventDispatcher as common parameters. The other methods build fixed-shape maps straight from
 * their arguments, and each of them checks ScreenStateChecker at call time rather than caching the
 * result.
 */
package app.tracking.intent

import android.content.Intent
import analytics.bridge.EventDispatcher
import app.bootstrap.AnalyticsBridge
import app.codec.Base64DecoderKt
import app.lifecycle2.AppManager
import app.lockscreen.ScreenStateChecker
import app.util.runIf
import app.util.None
import app.util.OutcomeSome
import com.app.codec.strings.StringDecoder

object IntentReporter {

    /**
     * Decoded once, when the object is first accessed, rather than on each call.
     */
    private val tag: String = Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 166)

    // Each value is stored under one of two keys, chosen by forCommonParams.
    private fun collectExtras(intent: Intent, forCommonParams: Boolean = false): MutableMap<String, String?> {
        // A new map is built on every call, so callers can change it freely;
        // trackIntentWithListeners adds its listener entries directly into it.
        val result = mutableMapOf<String, String?>()

        // These four extras stay null when the intent does not carry them, so the map can hold
        // null values that callers must handle.
        val firstExtra = intent.getStringExtra(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 91))
        val secondExtra = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 26))
        val thirdExtra = intent.getStringExtra(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 126))
        val fourthExtra = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 153))

        // These four extras fall back to "", so they are always present; a missing extra is
        // reported as an empty string rather than left out.
        val fifthExtra = intent.getStringExtra(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 195)) ?: ""
        val sixthExtra = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 197)) ?: ""
        val seventhExtra = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 91)) ?: ""
        val eighthExtra = intent.getStringExtra(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 218)) ?: ""

        // With forCommonParams false, the if branch writes under the first key and yields
        // OutcomeSome, whose value is discarded; with true it yields None and the None arm writes
        // under the second key. Each extra therefore lands under exactly one of its two keys, and
        // the same pattern repeats for every extra below.
        when (val outcome = if (forCommonParams) None else {
            result[StringDecoder.decode(byteArrayOf(), 75)] = sixthExtra
            OutcomeSome(Unit)
        }) {
            is OutcomeSome<*> -> outcome.value
            None -> result[StringDecoder.decode(byteArrayOf(), 199)] = sixthExtra
        }

        when (val outcome = if (forCommonParams) None else {
            result[StringDecoder.decode(byteArrayOf(), 254)] = fifthExtra
            OutcomeSome(Unit)
        }) {
            is OutcomeSome<*> -> outcome.value
            None -> result[Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 202)] = fifthExtra
        }

        when (val outcome = if (forCommonParams) None else {
            result[Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 81)] = eighthExtra
            OutcomeSome(Unit)
        }) {
            is OutcomeSome<*> -> outcome.value
            None -> result[Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 85)] = eighthExtra
        }

        // If two decoded keys ever matched, the later assignment would replace the earlier one, so
        // the order of these blocks decides which value survives.
        when (val outcome = if (forCommonParams) None else {
            result[Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 7)] = firstExtra
            OutcomeSome(Unit)
        }) {
            is OutcomeSome<*> -> outcome.value
            None -> result[StringDecoder.decode(byteArrayOf(), 201)] = firstExtra
        }

        when (val outcome = if (forCommonParams) None else {
            result[Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 64)] = secondExtra
            OutcomeSome(Unit)
        }) {
            is OutcomeSome<*> -> outcome.value
            None -> result[Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 176)] = secondExtra
        }

        when (val outcome = if (forCommonParams) None else {
            result[StringDecoder.decode(byteArrayOf(), 147)] = thirdExtra
            OutcomeSome(Unit)
        }) {
            is OutcomeSome<*> -> outcome.value
            None -> result[StringDecoder.decode(byteArrayOf(), 126)] = thirdExtra
        }

        when (val outcome = if (forCommonParams) None else {
            result[Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 141)] = fourthExtra
            OutcomeSome(Unit)
        }) {
            is OutcomeSome<*> -> outcome.value
            None -> result[StringDecoder.decode(byteArrayOf(), 194)] = fourthExtra
        }

        when (val outcome = if (forCommonParams) None else {
            result[Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 251)] = seventhExtra
            OutcomeSome(Unit)
        }) {
            is OutcomeSome<*> -> outcome.value
            None -> result[StringDecoder.decode(byteArrayOf(), 13)] = seventhExtra
        }

        // This step does not depend on forCommonParams and writes one entry on either branch, so
        // the returned map always has at least one entry.
        when (val outcome = if (ScreenStateChecker.isWallpaperOfThisApp(AppManager.application)) {
            result[StringDecoder.decode(byteArrayOf(), 52)] =
                Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 248)
            OutcomeSome(Unit)
        } else {
            None
        }) {
            is OutcomeSome<*> -> outcome.value
            None -> result[Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 185)] =
                StringDecoder.decode(byteArrayOf(), 178)
        }

        return result
    }

    /**
     * Sends the caller's key and value, a fixed constant entry, and a wallpaper flag.
     */
    fun trackEvent(key: String, value: String) {
        AnalyticsBridge.trackEvent(
            StringDecoder.decode(byteArrayOf(), 156),
            mapOf(
                StringDecoder.decode(byteArrayOf(), 109) to key,
                StringDecoder.decode(byteArrayOf(), 153) to StringDecoder.decode(byteArrayOf(), 112),
                Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 2) to value,
                StringDecoder.decode(byteArrayOf(), 8) to run {
                    // The flag is worked out on every call, so a wallpaper change shows up in the
                    // next event.
                    if (ScreenStateChecker.isWallpaperOfThisApp(AppManager.application)) {
                        StringDecoder.decode(byteArrayOf(), 246)
                    } else {
                        StringDecoder.decode(byteArrayOf(), 174)
                    }
                }
            )
        )
    }

    /**
     * durationMs is sent as its decimal text, for example 1500L becomes "1500", and eventValue is
     * placed under two separate keys.
     */
    fun trackDuration(eventName: String, eventValue: String, durationMs: Long) {
        AnalyticsBridge.trackEvent(
            Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 239),
            mapOf(
                Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 249) to eventName,
                StringDecoder.decode(byteArrayOf(), 90) to eventValue,
                StringDecoder.decode(byteArrayOf(), 129) to durationMs.toString(),
                StringDecoder.decode(byteArrayOf(), 28) to eventValue
            )
        )
    }

    fun trackWithCallback(eventName: String, callbackId: String) {
        // The map is mutable so that the callback entry can be added only when there is one.
        val params = mutableMapOf<String, String>()
        params[Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 112)] = eventName
        params[StringDecoder.decode(byteArrayOf(), 112)] = run {
            if (ScreenStateChecker.isWallpaperOfThisApp(AppManager.application)) {
                StringDecoder.decode(byteArrayOf(), 108)
            } else {
                Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 111)
            }
        }
        // An empty callbackId leaves the key out entirely instead of sending "".
        callbackId.runIf({ it.isNotEmpty() }) {
            params[StringDecoder.decode(byteArrayOf(), 76)] = it
        }
        AnalyticsBridge.trackEvent(
            Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 101),
            params
        )
    }

    /**
     * Passes an empty callbackId, so the event carries only the name and the wallpaper flag.
     */
    fun trackEvent(eventName: String) {
        trackWithCallback(eventName, "")
    }

    fun reportIntentData(intent: Intent) {
        // Uses the first keys from collectExtras, which are the ones chosen when forCommonParams
        // is false.
        val extras = collectExtras(intent, forCommonParams = false)
        if (extras.isNotEmpty()) {
            // LinkedHashMap keeps the order in which collectExtras inserted the entries.
            val reported = LinkedHashMap<String, String>()
            for ((key, value) in extras) {
                // Null values are dropped here. For example, an intent without the first extra
                // sends no entry for it, while a missing fifth extra still arrives as "".
                if (value != null) {
                    reported[key] = value
                }
            }
            AnalyticsBridge.trackEvent(
                StringDecoder.decode(byteArrayOf(), 243),
                reported
            )
            // The OutcomeSome or None result is discarded; the method returns Unit either way.
            OutcomeSome(Unit)
        } else {
            None
        }
    }

    fun reportMap(params: Map<String, String>) {
        // The caller's map is sent unchanged, with no wallpaper flag added.
        AnalyticsBridge.trackEvent(
            StringDecoder.decode(byteArrayOf(), 21),
            params
        )
    }

    fun trackAppEvent(eventName: String, eventValue: String, callbackId: String) {
        // Unlike trackWithCallback, callbackId is sent even when it is empty.
        AnalyticsBridge.trackEvent(
            StringDecoder.decode(byteArrayOf(), 179),
            mapOf(
                StringDecoder.decode(byteArrayOf(), 102) to eventName,
                Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 181) to eventValue,
                StringDecoder.decode(byteArrayOf(), 242) to callbackId,
                Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 231) to run {
                    if (ScreenStateChecker.isWallpaperOfThisApp(AppManager.application)) {
                        Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 190)
                    } else {
                        Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 1)
                    }
                }
            )
        )
    }

    fun reportIntentParams(intent: Intent) {
        // Follows the same steps as reportIntentData but reports under a different event name.
        val extras = collectExtras(intent, forCommonParams = false)
        if (extras.isNotEmpty()) {
            val reported = LinkedHashMap<String, String>()
            for ((key, value) in extras) {
                if (value != null) {
                    reported[key] = value
                }
            }
            AnalyticsBridge.trackEvent(
                Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 189),
                reported
            )
            OutcomeSome(Unit)
        } else {
            None
        }
    }

    fun trackNamedEvent(eventName: String, eventType: String) {
        // Sends a plain two-entry event with no wallpaper flag.
        AnalyticsBridge.trackEvent(
            StringDecoder.decode(byteArrayOf(), 111),
            mapOf(
                StringDecoder.decode(byteArrayOf(), 235) to eventName,
                Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 179) to eventType
            )
        )
    }

    fun trackIntentCommonParams(intent: Intent) {
        // Uses the second keys from collectExtras and registers the result as common parameters
        // through EventDispatcher instead of sending an event.
        val extras = collectExtras(intent, forCommonParams = true)
        if (extras.isNotEmpty()) {
            // The dispatcher instance is fetched again on every call.
            EventDispatcher.getInstance().let {
                @Suppress("UNCHECKED_CAST")
                it.trackCommonParameter(extras as Map<String, Any>)
            }
            OutcomeSome(Unit)
        } else {
            None
        }
    }

    fun trackAttributedEvent(source: String, referrer: String) {
        // The middle entry is a fixed constant; only source and referrer come from the caller.
        AnalyticsBridge.trackEvent(
            StringDecoder.decode(byteArrayOf(), 205),
            mapOf(
                Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 49) to source,
                Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 82) to StringDecoder.decode(byteArrayOf(), 111),
                Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 136) to referrer
            )
        )
    }

    fun trackIntentEvent(intent: Intent) {
        // All listener values are empty, so none of the listener entries are added and only the
        // intent extras are sent.
        trackIntentWithListeners(intent, "", "", "", "")
    }

    fun trackIntentWithListeners(
        intent: Intent,
        listenerA: String,
        listenerB: String,
        listenerC: String,
        listenerD: String
    ) {
        // When this extra is present and non-empty, the method returns before anything is
        // collected or sent; a null or empty value lets reporting continue.
        if (!intent.getStringExtra(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 116)).isNullOrEmpty()
        ) return

        val extras = collectExtras(intent, forCommonParams = false)
        if (extras.isNotEmpty()) {
            // params is the same map instance as extras, not a copy, so the listener entries are
            // added to the map collectExtras returned.
            var params = extras

            listenerA.runIf({ it.isNotEmpty() }) {
                params[StringDecoder.decode(byteArrayOf(), 44)] = listenerA
            }
            listenerB.runIf({ it.isNotEmpty() }) {
                params[StringDecoder.decode(byteArrayOf(), 202)] = listenerB
            }
            listenerD.runIf({ it.isNotEmpty() }) {
                // This key comes from the same decode call that keys firstExtra in collectExtras,
                // so a non-empty listenerD replaces that entry.
                params[Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 7)] = listenerD
            }
            // listenerC is written after listenerD; the order matters only if their keys match.
            listenerC.runIf({ it.isNotEmpty() }) {
                params[Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 167)] = listenerC
            }

            // Null filtering runs after the listener entries are added, and those entries are
            // never null since each was checked as non-empty.
            val reported = LinkedHashMap<String, String>()
            for ((key, value) in params) {
                if (value != null) {
                    reported[key] = value
                }
            }
            AnalyticsBridge.trackEvent(
                Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 141),
                reported
            )
            OutcomeSome(Unit)
        } else {
            None
        }
    }
}
