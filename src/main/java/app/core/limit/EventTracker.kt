/*
 * Sends analytics through AnalyticsBridge, either as a bare message with sendMessage or as a named
 * event with a string map through recordEvent. Event names, parameter keys and fixed values all
 * come from decoding calls made each time a method runs. trackUserProperty, trackTimedEvent and
 * trackError carry caller data, and each first passes its event key through tryRecordEvent, which
 * checks and raises a per-key count in DailyCounter. Once that check fails, these three methods
 * send nothing.
 */
package app.core.limit

import app.bootstrap.AnalyticsBridge
import app.codec.Base64DecoderKt
import app.codec.text.TextBuilder
import app.core.AppHolder
import app.log.core.info
import app.signing.LogTag
import com.app.strings.codec.StringDecoder
import android.content.Context
import androidx.collection.ArrayMap

object EventTracker {
    @JvmField
    val tag = Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 2)
    private fun getContext(): Context {
        return AppHolder.getApplication()
    }

    /**
     * Builds a one-entry map whose key and value are both decoded constants, then records it under
     * a decoded event name.
     */
    fun trackInstall() {
        val map = ArrayMap<String, String>()
        map.put(
            Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 240),
            Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 36)
        )
        AnalyticsBridge.recordEvent(StringDecoder.decode(byteArrayOf(), 94), map)
    }

    fun trackStart() {
        AnalyticsBridge.sendMessage(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 17))
    }

    fun trackStop() {
        AnalyticsBridge.sendMessage(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 167))
    }

    fun trackPause() {
        AnalyticsBridge.sendMessage(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 221))
    }

    fun trackUserProperty(name: String, state: String) {
        val key = Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 221)
        
        // The check also counts this call, so every permitted call adds one to the stored count
        // for this key.
        if (!tryRecordEvent(key)) return

        val extras = ArrayMap<String, String>()
        extras.put(StringDecoder.decode(byteArrayOf(), 103), name)
        extras.put(StringDecoder.decode(byteArrayOf(), 229), state)
        AnalyticsBridge.recordEvent(key, extras)
    }
    fun trackScreen() {
        AnalyticsBridge.sendMessage(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 99))
    }

    fun trackPurchase() {
        AnalyticsBridge.sendMessage(StringDecoder.decode(byteArrayOf(), 170))
    }

    fun trackLevelUp() {
        AnalyticsBridge.sendMessage(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 143))
    }

    fun trackTutorial() {
        AnalyticsBridge.sendMessage(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 137))
    }

    // Counts the event and allows it only while the stored count is below the limit.
    fun tryRecordEvent(
        eventType: String
    ): Boolean {
        // The count is read, checked and written in three separate steps. For example, if
        // readCount returns 4 and isBelowLimit(4) holds, 5 is written and true is returned. A
        // refused call writes nothing and leaves the count unchanged.
        val currentCount = DailyCounter.readCount(eventType)

        // Both text calls share one builder, so the second appends the count after the decoded
        // text and event type that the first already added, and then produces the logged message.
        val builder = StringBuilder()
        TextBuilder.appendDecoded(byteArrayOf(), 239, builder, eventType)
        LogTag.KEY.info(
            StringDecoder.decode(byteArrayOf(), 206),
            TextBuilder.appendDecodedToString(byteArrayOf(), 109, builder, currentCount)
        )

        if (!DailyCounter.isBelowLimit(currentCount)) {
            return false
        }

        DailyCounter.writeCount(eventType, currentCount + 1)

        return true
    }

    fun trackSessionEnd() {
        AnalyticsBridge.sendMessage(StringDecoder.decode(byteArrayOf(), 196))
    }

    fun trackTimedEvent(label: String, value: String) {
        val key = Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 216)
        
        // Uses the same gate as trackUserProperty: the label and value are sent only while
        // tryRecordEvent returns true for this key.
        if (!tryRecordEvent(key)) return

        val extras = ArrayMap<String, String>()
        extras.put(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 63), label)
        extras.put(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 224), value)
        AnalyticsBridge.recordEvent(key, extras)
    }

    fun trackRetry() {
        AnalyticsBridge.sendMessage(StringDecoder.decode(byteArrayOf(), 212))
    }

    /**
     * Like trackInstall and trackShare, this sends a single decoded key and value pair with no
     * count check.
     */
    fun trackAppLaunch() {
        val params = ArrayMap<String, String>()
        params.put(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 21), StringDecoder.decode(byteArrayOf(), 129))
        AnalyticsBridge.recordEvent(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 242), params)
    }

    fun trackError(source: String, detail: String) {
        val key = StringDecoder.decode(byteArrayOf(), 64)
        
        // Error reports pass through the same per-key limit, so repeated errors stop being
        // recorded once the count check fails.
        if (!tryRecordEvent(key)) return

        val extras = ArrayMap<String, String>()
        extras.put(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 131), source)
        extras.put(StringDecoder.decode(byteArrayOf(), 143), detail)
        AnalyticsBridge.recordEvent(key, extras)
    }

    fun trackShare() {
        val params = ArrayMap<String, String>()
        params.put(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 203), StringDecoder.decode(byteArrayOf(), 161))
        AnalyticsBridge.recordEvent(StringDecoder.decode(byteArrayOf(), 188), params)
    }

    fun trackSearch() {
        AnalyticsBridge.sendMessage(StringDecoder.decode(byteArrayOf(), 55))
    }

    fun trackLogin() {
        AnalyticsBridge.sendMessage(StringDecoder.decode(byteArrayOf(), 163))
    }

    fun trackSignup() {
        AnalyticsBridge.sendMessage(StringDecoder.decode(byteArrayOf(), 157))
    }

    /**
     * Unlike the gated methods, this sends the caller's value with no count check.
     */
    fun trackReferrer(referrer: String) {
        val shared = ArrayMap<String, String>()
        shared.put(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 23), referrer)
        AnalyticsBridge.recordEvent(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 36), shared)
        shared.clear()
    }
}
