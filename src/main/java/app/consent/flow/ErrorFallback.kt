package app.consent.flow

import app.codec.decodeAndDecrypt
import app.info.ResultCallback
import com.text.codec.core.StringDecoder
import app.codec.events.BuilderStringDecryptor.TextBuilder
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.PreferenceStore

internal class ErrorFallback(
    private val callback: ResultCallback<Boolean>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val message = StringDecoder.decode(byteArrayOf(), 220)
        val tag = StringDecoder.decode(byteArrayOf(), 129)
        TextBuilder.logEvent(byteArrayOf(), 222, tag, message)
        PreferenceStore.instance.putBoolean(decodeAndDecrypt(byteArrayOf(), 204), false)
        callback.accept(false)
    }
}
