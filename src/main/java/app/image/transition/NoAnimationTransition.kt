/*
 * Serves as the ImageTransition that ImageTransitions builds in createValue, so every call made
 * through that holder ends up here. None of the six methods reads its arguments: no view is
 * changed, no bitmap is loaded and no callback is invoked, so the false return is the only result
 * a caller gets. The class holds no state, so calls may come in any order.
 */
package app.image.transition

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.codec.decodeAndDecrypt
import app.storage.memory.MemoryStore
import app.info.ResultCallback
import app.info.StatusResult
import com.strings.codec.util.StringDecoder

// No-op implementation: every call is logged and reports false
class NoAnimationTransition : ImageTransition {

    /**
     * resultCb is never called, so a caller that waits on the callback instead of checking the
     * returned false receives nothing.
     */
    override fun transitionWithContext(ctx: Context, model: Any, placeholderRes: Int, errorRes: Int, width: Int, resultCb: ResultCallback<StatusResult<Bitmap>>): Boolean {
        MemoryStore.debug(StringDecoder.decode(byteArrayOf(), 121), StringDecoder.decode(byteArrayOf(), 107))
        return false
    }

    override fun transitionContextAsync(ctx: Context, model: Any, placeholderRes: Int, errorRes: Int, resultCb: ResultCallback<StatusResult<Bitmap>>): Boolean {
        MemoryStore.debug(decodeAndDecrypt(byteArrayOf(), 196), StringDecoder.decode(byteArrayOf(), 52))
        return false
    }

    override fun transitionContextWithCallback(ctx: Context, model: Any, placeholderRes: Int, errorRes: Int, resultCb: ResultCallback<StatusResult<Bitmap>>): Boolean {
        MemoryStore.debug(StringDecoder.decode(byteArrayOf(), 64), decodeAndDecrypt(byteArrayOf(), 145))
        return false
    }

    /**
     * The ImageView is left as it was: placeholderRes, errorRes and loadingRes are not applied, so
     * not even a placeholder appears.
     */
    override fun transitionViewFull(view: ImageView, model: Any, placeholderRes: Int, errorRes: Int, loadingRes: Int, width: Int, height: Int): Boolean {
        MemoryStore.debug(StringDecoder.decode(byteArrayOf(), 129), StringDecoder.decode(byteArrayOf(), 21))
        return false
    }

    override fun transitionViewDelegate(view: ImageView, model: Any, placeholderRes: Int, fallbackRes: Int, errorRes: Int, width: Int): Boolean {
        MemoryStore.debug(StringDecoder.decode(byteArrayOf(), 135), StringDecoder.decode(byteArrayOf(), 71))
        return false
    }

    override fun transitionViewAlternate(view: ImageView, model: Any, placeholderRes: Int, fallbackRes: Int, errorRes: Int, width: Int): Boolean {
        MemoryStore.debug(StringDecoder.decode(byteArrayOf(), 157), StringDecoder.decode(byteArrayOf(), 212))
        return false
    }

    /**
     * No method here reads tag; each debug call decodes its own pair of strings when it runs.
     */
    companion object {
        @JvmField
        val tag: String = decodeAndDecrypt(byteArrayOf(), 112)
    }
}
