/*
 * getFragment passes this callback to navigate. It logs a tagged warning built from the tag, the
 * layout name and the request delay, then puts the request's fragment into the reference that
 * getFragment shares with it.
 */
package app.ui.fragment

import app.fragment.Log2
import app.codec.builder.support.BuilderStringDecryptor
import app.codec.text.cipher.strings.TextCipher
import app.lifecycle.scope.NavigationCallback
import app.lifecycle.scope.RequestBuilder
import com.guard.strings.codec.StringDecoder
import kotlin.jvm.internal.Ref

class FragmentLoadCallback(
    val tag: Any,
    val layoutName: String,
    val result: Ref.ObjectRef<Any?>
) : NavigationCallback {
    override fun onNavigate(request: RequestBuilder) {
        Log2.logTaggedWarning(
            TextCipher.decodeAndDecrypt(byteArrayOf(), 114),
            StringBuilder().apply {
                append(StringDecoder.decrypt(byteArrayOf(), 16))
                append(tag)
                BuilderStringDecryptor.appendDecrypted(byteArrayOf(), 5, this, layoutName)
                append(StringDecoder.decrypt(byteArrayOf(), 19))
                append(request.delayMillis)
            }.toString()
        )
        // getFragment reads this right after navigate returns, so it only sees a fragment if this
        // callback ran by then.
        result.element = request.fragment
    }
}
