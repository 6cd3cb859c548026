/*
 * Receives ad status callbacks as an AdManager.ADParamCallback and turns each into a text line
 * written through ConfigStore.writeLog. formatEvent builds the shared event description that every
 * logging callback uses. On an impression, the request and response parameters are also sent to
 * RemoteLogger. On a successful load, the event is registered with AdReport as a SessionEntry
 * whose readiness is checked later. A single instance is created lazily and returned by
 * getInstance.
 */
package app.log.events

import app.ads.manager.AdItem
import app.ads.manager.AdManager
import app.ads.manager.BiddingCallback
import app.ads.manager.SessionInfo
import app.ads.service.AdReport
import app.codec.decodeAndDecrypt
import app.codec.text.TextBuilder
import app.filter.model.FilterItem
import app.filter.model.SessionEntry
import app.info.Signal
import app.log.config.ConfigStore
import app.log.core.writeLog
import app.log.transport.RemoteLogger
import com.strings.codec.core.StringDecoder
import java.util.Locale

class EventLogger : AdManager.ADParamCallback {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 139)

        /**
         * Kotlin's default lazy is synchronized, so the instance is built once, on the first
         * getInstance call, even when several threads call it at the same moment.
         */
        private val sharedInstance by lazy { EventLogger() }

        fun getInstance(): EventLogger = sharedInstance
    }

    /**
     * A null event yields one fixed decoded text. Otherwise, decoded separators are joined with
     * eventName, type, traceId, the platform name lowercased under the default locale, priority
     * and timeout, in that order.
     */
    private fun formatEvent(event: AdItem?): String {
        return if (event == null) {
            StringDecoder.decode(byteArrayOf(), 231)
        } else {
            decodeAndDecrypt(byteArrayOf(), 91) + event.eventName() + StringDecoder.decode(byteArrayOf(), 218) + event.type + decodeAndDecrypt(
                byteArrayOf(),
                48
            ) + event.traceId() + StringDecoder.decode(byteArrayOf(), 23) + event.platformName().lowercase(Locale.getDefault()) + decodeAndDecrypt(
                byteArrayOf(),
                16
            ) + event.priority() + decodeAndDecrypt(byteArrayOf(), 241) + event.timeout()
        }
    }

    /**
     * Any state that matches none of the constants gets an empty prefix, so the result always ends
     * with the raw number in brackets. For example, an unmatched state 99 yields "[99]".
     */
    private fun levelName(state: Int): String {
        val prefix =
            if (state == AdItem.STATE_REQUEST) decodeAndDecrypt(byteArrayOf(), 39)
            else if (state == AdItem.STATE_LOAD_FAILED) StringDecoder.decode(byteArrayOf(), 120)
            else if (state == AdItem.STATE_LOADED) decodeAndDecrypt(byteArrayOf(), 130)
            else if (state == AdItem.STATE_SHOW) StringDecoder.decode(byteArrayOf(), 4)
            else if (state == AdItem.STATE_IMPRESSION) StringDecoder.decode(byteArrayOf(), 236)
            else if (state == AdItem.STATE_CLICK) decodeAndDecrypt(byteArrayOf(), 234)
            else if (state == AdItem.STATE_CLOSE) StringDecoder.decode(byteArrayOf(), 61)
            else if (state == AdItem.STATE_SHOW_FAILED) decodeAndDecrypt(byteArrayOf(), 132)
            else ""
        return "$prefix[$state]"
    }

    /**
     * Only a load failure with non-null session info produces text; all other cases return an
     * empty string. Each of the four session fields is appended only when it is non-empty, each
     * with its own decoded lead-in.
     */
    private fun describeExtras(event: AdItem?, state: Int): String {
        if (state != AdItem.STATE_LOAD_FAILED) return ""
        val session = event?.sessionInfo() ?: return ""
        val builder = StringBuilder().append(StringDecoder.decode(byteArrayOf(), 186))
        if (!session.packageName.isNullOrEmpty()) builder.append(decodeAndDecrypt(byteArrayOf(), 223))
            .append(session.packageName).append(decodeAndDecrypt(byteArrayOf(), 52))
        if (!session.appVersion.isNullOrEmpty()) builder.append(decodeAndDecrypt(byteArrayOf(), 126))
            .append(session.appVersion).append(StringDecoder.decode(byteArrayOf(), 102))
        if (!session.deviceModel.isNullOrEmpty()) builder.append(StringDecoder.decode(byteArrayOf(), 139))
            .append(session.deviceModel).append(StringDecoder.decode(byteArrayOf(), 55))
        if (!session.osVersion.isNullOrEmpty()) builder.append(decodeAndDecrypt(byteArrayOf(), 125))
            .append(session.osVersion)
        return TextBuilder.build(byteArrayOf(), 41, builder)
    }

    /**
     * Acts only on impressions. Two remote records are sent, both keyed by the event identifier:
     * the first carries the REQUEST parameters and the second the RESPONSE parameters.
     */
    private fun sendMetadata(event: AdItem?, state: Int) {
        event?.let {
            if (AdItem.STATE_IMPRESSION == state) {
                RemoteLogger.instance.send(
                    TextBuilder.build(
                        byteArrayOf(),
                        209,
                        StringBuilder().append(decodeAndDecrypt(byteArrayOf(), 9)).append(it.identifier())
                    ), it.eventParams(AdItem.SplashAdEvent.REQUEST)
                )
                RemoteLogger.instance.send(
                    TextBuilder.build(
                        byteArrayOf(),
                        161,
                        StringBuilder().append(decodeAndDecrypt(byteArrayOf(), 118)).append(it.identifier())
                    ),
                    it.eventParams(AdItem.SplashAdEvent.RESPONSE)
                )
            }
        }
    }

    /**
     * The work happens in a fixed order: the local log line is written first, then the remote
     * metadata is sent, then registration runs. The three parts are joined with single spaces, so
     * when describeExtras is empty the line ends with a space.
     */
    override fun onStatusChanged(event: AdItem?, state: Int) {
        val line = formatEvent(event) + " " + levelName(state) + " " + describeExtras(event, state)
        ConfigStore.instance.writeLog(
            decodeAndDecrypt(byteArrayOf(), 215), TextBuilder.buildWith(byteArrayOf(), 8, StringBuilder(), line)
        )

        sendMetadata(event, state)

        val eventName = event?.eventName()
        val traceId = event?.traceId()
        val category = event?.type

        // Registration needs the loaded state and a non-null event, name, trace id and type. The
        // nulls come from the safe calls above.
        if (state == AdItem.STATE_LOADED && event != null && eventName != null && traceId != null && category != null) {
            val dispatcher = AdReport.instance
            if (dispatcher.isValidName(traceId)) {
                dispatcher.register(
                    SessionEntry(
                        event.priority(), FilterItem(eventName, category, traceId)
                    ).also { entry ->
                        val timeout = event.timeout()
                        entry.timeout = timeout
                        // apply calls isReady on the same AdItem each time it runs, so readiness
                        // is read when AdReport asks for it, not when the entry is registered.
                        entry.signal = object : Signal<Boolean> {
                            override fun apply(): Boolean {
                                return event.isReady()
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onClicked2(event: AdItem?) {
        ConfigStore.instance.writeLog(
            decodeAndDecrypt(byteArrayOf(), 69), StringDecoder.decode(byteArrayOf(), 160) + formatEvent(
                event
            )
        )
    }

    override fun onOpenResult(
        event: AdItem?,
        callback: BiddingCallback?,
        session: SessionInfo?
    ) {
        // Any value other than SUCCESS, including null, takes the failure branch. That branch
        // appends the session JSON, which string concatenation renders as "null" when there is no
        // session.
        if (callback == BiddingCallback.SUCCESS) {
            ConfigStore.instance.writeLog(
                decodeAndDecrypt(byteArrayOf(), 131), StringDecoder.decode(byteArrayOf(), 110) + formatEvent(
                    event
                )
            )
        } else {
            ConfigStore.instance.writeLog(
                decodeAndDecrypt(byteArrayOf(), 221), StringDecoder.decode(byteArrayOf(), 150) + formatEvent(
                    event
                ) + StringDecoder.decode(byteArrayOf(), 221) + session?.toJson()
            )
        }
    }

    /**
     * Native load callbacks are accepted and ignored.
     */
    override fun onNativeLoaded2(event: AdItem?) {
    }
}
