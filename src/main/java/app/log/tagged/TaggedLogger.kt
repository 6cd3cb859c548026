package app.log.tagged

import app.ads.manager.ActivityLauncher
import app.ads.manager.SessionInfo
import app.ads.manager.AdCallback
import app.codec.builder.BuilderStringDecryptor
import app.codec.decodeAndDecrypt
import app.log.config.ConfigStore
import app.log.core.spillDeferredF
import app.log.events.AdEvent
import com.text.codec.util.StringDecoder

/** Logger whose tag is built from the given name. */
internal open class TaggedLogger(private val name: String) :
    AbstractLogger(), AdCallback {

    private val tag = """${decodeAndDecrypt(byteArrayOf(), 203)}$name]"""

    // ========================
    // CALLBACKS
    // ========================

    override fun onDelayElapsed() {
        ConfigStore.spillDeferredF(
            tag,
            BuilderStringDecryptor.appendAndBuild(
                byteArrayOf(), 74,
                StringBuilder()
                    .append(decodeAndDecrypt(byteArrayOf(), 153))
                    .append(getElapsedMillis())
            ))

        requestState(AdEvent.EXPIRED, decodeAndDecrypt(byteArrayOf(), 78))
    }

    override fun onAdError(launcher: ActivityLauncher, session: SessionInfo?) {
        ConfigStore.spillDeferredF(
            tag, buildString {
                append(decodeAndDecrypt(byteArrayOf(), 195))
                append(getElapsedMillis())
                append(decodeAndDecrypt(byteArrayOf(), 9))
                append(session?.toJson())
            })
        if (!isDestroyed) requestState(AdEvent.FAILED)
    }

    override fun onAdShow(launcher: ActivityLauncher) {
        ConfigStore.spillDeferredF(
            tag,
            BuilderStringDecryptor.appendAndFinish(
                byteArrayOf(), 41,
                StringBuilder()
                    .append(StringDecoder.decode(byteArrayOf(), 88))
                    .append(getElapsedMillis())
            )
        )
        requestState(AdEvent.SHOWN)
    }

    override fun onAdHide(launcher: ActivityLauncher) {
        ConfigStore.spillDeferredF(
            tag,
            BuilderStringDecryptor.appendAndBuild(
                byteArrayOf(), 123,
                StringBuilder()
                    .append(decodeAndDecrypt(byteArrayOf(), 154))
                    .append(getElapsedMillis())
            )
        )
        requestState(AdEvent.HIDDEN)
    }

    override fun onAdClick(launcher: ActivityLauncher) {
        ConfigStore.spillDeferredF(
            tag,
            BuilderStringDecryptor.appendAndFinish(
                byteArrayOf(), 15,
                StringBuilder()
                    .append(decodeAndDecrypt(byteArrayOf(), 92))
                    .append(getElapsedMillis())
            )
        )
        requestState(AdEvent.CLICKED)
    }

    override fun onAdLoaded(launcher: ActivityLauncher) {
        ConfigStore.spillDeferredF(
            tag, BuilderStringDecryptor.appendAndBuild(
                byteArrayOf(), 139,
                StringBuilder()
                    .append(StringDecoder.decode(byteArrayOf(), 5))
                    .append(getElapsedMillis())
            )
        )
        requestState(AdEvent.LOADED)
    }

    override fun onAdLoadFailed(session: SessionInfo?) {
        ConfigStore.spillDeferredF(
            tag, buildString {
                append(decodeAndDecrypt(byteArrayOf(), 54))
                append(getElapsedMillis())
                append(StringDecoder.decode(byteArrayOf(), 23))
                append(session?.toJson())
            })
        if (!isDestroyed) requestState(AdEvent.FAILED)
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
                    .append(getElapsedMillis())
            )
        )
        requestState(AdEvent.EXPIRED, msg)
    }

    fun logWarningMessage(msg: String = StringDecoder.decode(byteArrayOf(), 14)) {
        ConfigStore.spillDeferredF(
            tag, BuilderStringDecryptor.appendAndBuild(
                byteArrayOf(), 145,
                StringBuilder()
                    .append(decodeAndDecrypt(byteArrayOf(), 13))
                    .append(getElapsedMillis())
            )
        )
        requestState(AdEvent.SHOWN, msg)
    }
}
