package app.consent.flow

import app.codec.decodeAndDecrypt
import app.info.ResultCallback
import com.text.codec.core.StringDecoder
import app.codec.events.BuilderStringDecryptor.TextBuilder
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.PreferenceStore

internal class BooleanResultForwarder(
    private val callback: ResultCallback<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        forward(value)
    }

    fun forward(value: Boolean) {
        val message = StringDecoder.decode(byteArrayOf(), 139)
        val tag = decodeAndDecrypt(byteArrayOf(), 62)
        TextBuilder.logMessage(byteArrayOf(), 127, tag, message)
        PreferenceStore.instance.putBoolean(StringDecoder.decode(byteArrayOf(), 71), true)
        callback.accept(value)
    }
}
