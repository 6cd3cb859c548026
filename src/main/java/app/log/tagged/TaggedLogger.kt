/*
 * Turns ad callbacks into page state requests. Each AdController.AdCallback override first writes
 * a line under this instance's tag through ConfigStore.spillDeferredF, carrying elapsedMillis and,
 * for failures, the session's JSON. It then calls requestState with an AdEvent. The two message
 * methods follow the same log-then-request order but pass a caller message along with the event.
 */
package app.log.tagged

import app.ads.manager.AdItem
import app.ads.manager.SessionInfo
import app.ads.manager.AdController
import app.codec.builder.BuilderStringDecryptor
import app.codec.decodeAndDecrypt
import app.log.config.ConfigStore
import app.log.core.spillDeferredF
import app.log.events.AdEvent
import com.text.codec.util.StringDecoder

/** Logger whose tag is built from the given name. */
open class TaggedLogger(private val name: String) :
    PageController(), AdController.AdCallback {

    /**
     * Built once at construction, so every line from one instance shares the same tag, with the
     * given name closed by a trailing bracket.
     */
    private val tag = """${decodeAndDecrypt(byteArrayOf(), 203)}$name]"""

    // ========================
    // CALLBACKS
    // ========================

    override fun onDelayElapsed() {
        // The log line is written before the state change, so it records elapsedMillis as it was
        // before requestState runs.
        ConfigStore.spillDeferredF(
            tag,
            BuilderStringDecryptor.appendAndBuild(
                byteArrayOf(), 74,
                StringBuilder()
                    .append(decodeAndDecrypt(byteArrayOf(), 153))
                    .append(elapsedMillis)
            ))

        // A delay is mapped to OnRetry, with a fixed text as its message.
        requestState(AdEvent.OnRetry, decodeAndDecrypt(byteArrayOf(), 78))
    }

    override fun onAdError(launcher: AdItem?, session: SessionInfo?) {
        ConfigStore.spillDeferredF(
            tag, buildString {
                append(decodeAndDecrypt(byteArrayOf(), 195))
                append(elapsedMillis)
                append(decodeAndDecrypt(byteArrayOf(), 9))
                // When session is null, StringBuilder appends the literal text null, so the line
                // is still written.
                append(session?.toJson())
            })
        // The error is still logged after destruction, but OnError is requested only while
        // isDestroyed is false.
        if (!isDestroyed) requestState(AdEvent.OnError)
    }

    override fun onAdShow(launcher: AdItem?) {
        ConfigStore.spillDeferredF(
            tag,
            BuilderStringDecryptor.appendAndFinish(
                byteArrayOf(), 41,
                StringBuilder()
                    .append(StringDecoder.decode(byteArrayOf(), 88))
                    .append(elapsedMillis)
            )
        )
        // A shown ad requests OnResume, with no destroyed check.
        requestState(AdEvent.OnResume)
    }

    override fun onAdHide(launcher: AdItem?) {
        ConfigStore.spillDeferredF(
            tag,
            BuilderStringDecryptor.appendAndBuild(
                byteArrayOf(), 123,
                StringBuilder()
                    .append(decodeAndDecrypt(byteArrayOf(), 154))
                    .append(elapsedMillis)
            )
        )
        // A hidden ad requests OnDestroy, with no destroyed check.
        requestState(AdEvent.OnDestroy)
    }

    override fun onAdClick(launcher: AdItem?) {
        ConfigStore.spillDeferredF(
            tag,
            BuilderStringDecryptor.appendAndFinish(
                byteArrayOf(), 15,
                StringBuilder()
                    .append(decodeAndDecrypt(byteArrayOf(), 92))
                    .append(elapsedMillis)
            )
        )
        // A click requests OnStop.
        requestState(AdEvent.OnStop)
    }

    override fun onAdLoaded(launcher: AdItem?) {
        ConfigStore.spillDeferredF(
            tag, BuilderStringDecryptor.appendAndBuild(
                byteArrayOf(), 139,
                StringBuilder()
                    .append(StringDecoder.decode(byteArrayOf(), 5))
                    .append(elapsedMillis)
            )
        )
        // A finished load requests OnPause.
        requestState(AdEvent.OnPause)
    }

    override fun onAdLoadFailed(session: SessionInfo?) {
        ConfigStore.spillDeferredF(
            tag, buildString {
                append(decodeAndDecrypt(byteArrayOf(), 54))
                append(elapsedMillis)
                append(StringDecoder.decode(byteArrayOf(), 23))
                append(session?.toJson())
            })
        // Same guard as onAdError: a load failure on a destroyed instance is logged but requests
        // no state.
        if (!isDestroyed) requestState(AdEvent.OnError)
    }

    // ========================
    // MESSAGES
    // ========================

    fun logErrorMessage(msg: String = StringDecoder.decode(byteArrayOf(), 59)) {
        ConfigStore.spillDeferredF(
            tag,
            BuilderStringDecryptor.appendAndBuild(
                byteArrayOf(), 120,
                StringBuilder()
                    .append(StringDecoder.decode(byteArrayOf(), 126))
                    .append(elapsedMillis)
            )
        )
        // The caller's message, or the default, is forwarded with OnRetry; the log line itself
        // does not include msg.
        requestState(AdEvent.OnRetry, msg)
    }

    fun logWarningMessage(msg: String = StringDecoder.decode(byteArrayOf(), 14)) {
        ConfigStore.spillDeferredF(
            tag, BuilderStringDecryptor.appendAndBuild(
                byteArrayOf(), 145,
                StringBuilder()
                    .append(decodeAndDecrypt(byteArrayOf(), 13))
                    .append(elapsedMillis)
            )
        )
        // Same as logErrorMessage, except that msg is forwarded with OnResume.
        requestState(AdEvent.OnResume, msg)
    }
}
